/*
 * Pairs a numeric id with a spin string, as Gson reads them from JSON.
 */
package com.jalnotra.knowledgebox.models.vos

import com.google.gson.annotations.SerializedName

data class SpinVO (
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("spin")
    var spin: String = "")
