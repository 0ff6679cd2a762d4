/*
 * Holds one reward transaction record read from JSON. Each field is bound to a snake_case key by
 * @SerializedName, and the reward and player fields are nested objects.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and keys missing
 * from the JSON keep these defaults. Only code is typed nullable.
 */
data class GlobalTransactionHistoryVO(
    @SerializedName("transaction_id")
    var transaction_id : Int = 0,

    @SerializedName("reward_id")
    var reward_id : String = "",

    @SerializedName("code")
    var code : String? = null,

    @SerializedName("status")
    var status : String = "",

    @SerializedName("is_paid")
    var is_paid : Int = 0,

    @SerializedName("updated_at")
    var updated_at : String = "",

    @SerializedName("reward")
    var reward : RedeemItemVO = RedeemItemVO(),

    @SerializedName("player")
    var player : UserProfileInfoVO = UserProfileInfoVO()
)
