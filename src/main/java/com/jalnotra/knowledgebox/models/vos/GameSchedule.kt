/*
 * Holds one schedule entry read from JSON by Gson, keeping start_date and end_date as raw strings.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

/**
 * Only id is non-null; the other fields may be null, including toggle, even though it defaults to
 * zero.
 */
data class GameSchedule(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("start_date")
    val start_date: String? = null,
    @SerializedName("end_date")
    val end_date: String? = null,
    @SerializedName("toggle")
    val toggle: Int? = 0,
    @SerializedName("winner_title")
    val winner_title: String? = null,
)
