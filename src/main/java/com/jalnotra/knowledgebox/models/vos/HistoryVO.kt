/*
 * Carries one history entry read from JSON: a player id and a date, with point and diamond
 * amounts.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

/**
 * The fields are val, so they are set only through the constructor or by Gson. Absent keys leave
 * zero, or null for date.
 */
data class HistoryVO(

    @SerializedName("history_id")
    val history_id : Int = 0,

    @SerializedName("player_id")
    val player_id  : Int = 0,

    @SerializedName("date")
    val date       : String? = null,

    @SerializedName("point")
    val point      : Int     = 0,

    @SerializedName("diamond")
    val diamond    : Int     = 0
)
