/*
 * Holds one answer option read from JSON by Gson; is_correct is an Int, not a Boolean.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

data class AnswerVO (
    @SerializedName("answer")
    var answer: String = "",
    @SerializedName("is_correct")
    var is_correct : Int = 0
)
