/*
 * Holds one exchange option; with no @SerializedName, any JSON mapping uses the property names as
 * written.
 */
package com.jalnotra.knowledgebox.models.vos

data class ExchangeVO (
    var id : Int = 0,
    var amount_name : String = "",
    var exchange_amount : Int = 0,
    var cover_photo : Int = 0
)
