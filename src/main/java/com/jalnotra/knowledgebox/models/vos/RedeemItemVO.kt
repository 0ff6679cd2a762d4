/*
 * Maps one redeemable reward from JSON with Gson, and each property is bound to the snake_case key
 * of the same name by @SerializedName.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and any JSON key that is
 * missing keeps its default.
 */
data class RedeemItemVO(
        @SerializedName("reward_id")
        var reward_id: String = " ",
        @SerializedName("reward_name")
        var reward_name: String = "",
        @SerializedName("reward_photo")
        var reward_photo: String = "",
        @SerializedName("diamond")
        var diamond: Int = 0,
        @SerializedName("stock")
        var stock: Int = 0,
        @SerializedName("discount_diamond")
        var discount_diamond: Int = 0,
        @SerializedName("discount_percent")
        var discount_percent: Int = 0) {
}
