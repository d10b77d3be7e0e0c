/*
 * Request body that Gson serialises with a disabledReasonsIds integer list.
 */
package com.galleren.android.disabled.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MarkReasonsAsResolvedRequestModel(
    @SerializedName("disabledReasonsIds")
    val disabledReasonsIds: List<Int>
)
