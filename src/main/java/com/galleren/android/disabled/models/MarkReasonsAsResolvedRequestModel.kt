package com.galleren.android.disabled.models

import androidx.annotation.Keep
import cb.b

/**
 * Request body listing the disabled reason ids to mark as resolved.
 */
@Keep
data class MarkReasonsAsResolvedRequestModel(
    @b("disabledReasonsIds")
    val disabledReasonsIds: List<Int>
)
