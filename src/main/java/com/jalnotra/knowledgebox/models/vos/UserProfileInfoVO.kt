/*
 * Holds a player's profile as Gson reads it from JSON, with each property bound by @SerializedName
 * to its snake_case key. Any key missing from the JSON keeps the default shown here.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * call. The only mutable field is diamond, so it can be changed after parsing.
 */
data class UserProfileInfoVO(
    @SerializedName("player_name")
    val player_name: String = "",
    @SerializedName("facebook")
    val facebook: String = "",
    @SerializedName("point")
    val point: Int = 0,
    @SerializedName("diamond")
    var diamond: Int = 0,
    @SerializedName("player_id")
    val player_id: Int = 0,
    @SerializedName("gone_count")
    val gone_count: Int = 0,
    @SerializedName("gtwo_count")
    val gtwo_count: Int = 0,
    @SerializedName("spin_count")
    val spin_count: Int = 0,
    @SerializedName("quiz_count")
    val quiz_count: Int = 0,
    @SerializedName("math_count")
    val math_count: Int = 0,
    @SerializedName("song_count")
    val song_count: Int = 0,
    @SerializedName("fcm_token")
    val fcm_token: String? = null,
    @SerializedName("updated_at")
    val updated_at: String = "",
    @SerializedName("imei")
    val imei: String = "",
    @SerializedName("is_ban")
    val is_ban: Int = 0
)
