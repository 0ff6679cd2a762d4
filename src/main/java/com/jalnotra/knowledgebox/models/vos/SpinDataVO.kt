/*
 * Carries one spin entry that Gson parses from JSON: an id, an integer value, a type string and an
 * integer except field.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

data class SpinDataVO (
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("value")
    var value: Int = 0,
    @SerializedName("type")
    var type: String = "",
    @SerializedName("except")
    var except: Int = 0)
