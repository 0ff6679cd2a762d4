/*
 * Holds a quiz question's id, text and song read from JSON. Unlike QuizVO, a missing song key
 * defaults to an empty string rather than null.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

data class QuestionVO(
    @SerializedName("quiz_id")
    var quiz_id    : Int = 0,

    @SerializedName("question")
    var question : String = "",

    @SerializedName("song")
    var song : String = ""
)
