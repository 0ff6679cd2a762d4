/*
 * Holds one free present item read from JSON by Gson, with nullable fields that start non-null.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply only when a key is absent, so an explicit JSON null still leaves a field null.
 */
data class FreePresentItemVO (

    @SerializedName("item_name")
    var item_name : String? = "",
    @SerializedName("item_value")
    var item_value : Int? = 0,
    @SerializedName("item_type")
    var item_type : String? = "",
)
