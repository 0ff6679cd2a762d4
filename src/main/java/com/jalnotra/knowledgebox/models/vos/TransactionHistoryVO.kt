/*
 * Describes one transaction record parsed by Gson, with the full RedeemItemVO nested under the
 * reward key next to its own reward_id string.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

/**
 * code is the only nullable field, is_paid is an integer rather than a boolean, and updated_at is
 * kept as a string that is not parsed.
 */
data class TransactionHistoryVO (
    @SerializedName("transaction_id")
    var transaction_id: Int = 0,
    @SerializedName("reward_id")
    var reward_id: String = "",
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("status")
    var status: String = "",
    @SerializedName("is_paid")
    var is_paid: Int = 0,
    @SerializedName("updated_at")
    var updated_at: String = "",
    @SerializedName("reward")
    var reward: RedeemItemVO = RedeemItemVO()
)
