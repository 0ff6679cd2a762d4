/*
 * Holds one ad record read from JSON by Gson, with every field defaulting to zero or an empty
 * string.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

data class AdsVO (
    @SerializedName("id")
    val id : Int = 0,
    @SerializedName("type")
    val type : String ="",
    @SerializedName("active")
    val active : Int = 0,
    @SerializedName("unit_id")
    val unit_id : String = ""
)
