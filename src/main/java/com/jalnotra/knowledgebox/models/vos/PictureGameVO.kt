/*
 * Maps a JSON object with id and photo keys to a read-only pair, defaulting to 0 and an empty
 * string.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

data class PictureGameVO(
    @SerializedName("id")
    val id   : Int    = 0,

    @SerializedName("photo")
    val photo: String = ""
)
