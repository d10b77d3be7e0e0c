package com.galleren.android.disabled.models

import androidx.annotation.Keep
import cb.b

/**
 * Holds only the resolved flag from the response.
 */
@Keep
data class MarkReasonsAsResolvedResponseModel(
    @b("resolved")
    val resolved: Boolean
)
