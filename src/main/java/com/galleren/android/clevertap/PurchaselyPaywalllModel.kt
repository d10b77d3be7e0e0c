/*
 * Gson model holding a placement ID, serialized under the JSON key placement_id.
 */
package com.galleren.android.clevertap

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PurchaselyPaywalllModel(@SerializedName("placement_id") val placementId: String)
