/*
 * Records which interaction type hit its limit, and in which place.
 */
package app.data.models

import com.galleren.android.home.models.InteractionType

data class LimitReachedModel(val type: InteractionType, val place: LimitPlace)
