/*
 * Describes one quiz read from JSON: its id, its question text, optional song and photo strings,
 * and a list of AnswerVO entries.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

/**
 * A missing answer_list key leaves an empty list, so callers can iterate the answers without a
 * null check.
 */
data class QuizVO(
    @SerializedName("quiz_id")
    var quiz_id : Int = 0,

    @SerializedName("question")
    var question : String = "",

    @SerializedName("song")
    var song : String? = null,

    @SerializedName("photo")
    var photo : String? = null,

    @SerializedName("answer_list")
    var answer_list : List<AnswerVO> = emptyList()
)
