/*
 * Holds one announcement read from JSON by Gson, with every field nullable and defaulting to zero
 * or an empty string.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implementing Serializable lets the whole record pass through Java serialization as a single
 * value.
 */
data class GameAnnouncementVO(
    @SerializedName("id")
    val id: Int? = 0,
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("photo")
    val photo: String? = "",
    @SerializedName("detail")
    val detail: String? = "",
    @SerializedName("post_url")
    val post_url: String? = "",
    @SerializedName("updated_at")
    val updated_at: String? = "",
) : Serializable
