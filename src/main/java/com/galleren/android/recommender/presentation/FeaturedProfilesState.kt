/*
 * Immutable featured-profiles screen state; all defaults together give an empty, idle, error-free
 * state.
 */
package com.galleren.android.recommender.presentation

import androidx.annotation.Keep

import com.galleren.android.base.models.Profile
import com.galleren.android.exceptions.NoConnectivityException
import com.galleren.android.recommender.domain.model.FeaturedProfileModel

@Keep
data class FeaturedProfilesState(
    val list: List<FeaturedProfileModel> = emptyList(),
    val isLoading: Boolean = false,
    val userProfile: Profile? = null,
    val error: Exception? = null
) {
    /**
     * True only when the error's cause is a NoConnectivityException; a null error gives false.
     */
    val isNetworkDisconnected = error?.cause is NoConnectivityException
}
