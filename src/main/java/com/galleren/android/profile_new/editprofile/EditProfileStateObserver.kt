/*
 * Reacts to each user-profile API outcome delivered to the edit-profile screen; only Success does
 * anything, while Loading and Error are ignored. On Success, the shared viewModel.isSyncing flag
 * decides whether analytics run. While the flag is false the call only sets it to true, so the
 * first success after the flag is cleared is not logged. When logging runs, one Clevertap event
 * compares the view model's current user percentage with the received one, and one analytics event
 * marks which twenty-point band the new percentage falls in. Every success then refreshes the
 * percentage text, the badge state and the Clevertap user property.
 */
package com.galleren.android.profile_new.editprofile

import analytics.ClevertapEvents
import analytics.UnlockEntryPoint
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import androidx.lifecycle.Observer
import api.response.ApiOutcome
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapUserPropertyEnum

class EditProfileStateObserver(private val fragment: EditProfileFragment): Observer<ApiOutcome<UserModel>> {
    override fun onChanged(state: ApiOutcome<UserModel>) {
        when (state) {
            is ApiOutcome.Success -> {
                if (fragment.viewModel.isSyncing) {
                    // The source comes from the hosting activity's intent extra; with no activity
                    // or no extra it falls back to the PROFILE entry point.
                    val source = fragment.activity?.intent?.getStringExtra("edit_profile_source")
                        ?: UnlockEntryPoint.PROFILE.value
                    val premiumType = ClevertapEvents.resolvePremiumType(state.data)
                    // The previous percentage is read from viewModel.currentUser and may be null
                    // when that LiveData holds no user, so the property can be sent as null.
                    ClevertapEvents.pushEvent(
                        ClevertapEventEnum.COMPLETED_PROFILE_PERCENTAGE, mutableMapOf(
                            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                            ClevertapEventPropertyEnum.EDIT_PROFILE_SOURCE.propertyName to source,
                            ClevertapEventPropertyEnum.PREVIOUS_PROFILE_PERCENTAGE.propertyName to fragment.viewModel.currentUser.value?.profilePercentage,
                            ClevertapEventPropertyEnum.ACTUAL_PROFILE_PERCENTAGE.propertyName to state.data.profilePercentage
                        )
                    )
                    // Log the percentage range the profile falls in
                    when(state.data.profilePercentage) {
                        in 1 until 21 -> {
                            // Bands use half-open ranges: 20 falls here and 21 goes to the next
                            // band. Zero, negative values and anything above 100 match no band and
                            // log nothing.
                            logEnumEventWithParams(
                                AnalyticsEvent.COMPLETED_PROFILE_PERCENTAGE,
                                mutableMapOf(
                                    TrackingEvent.PREMIUM_TYPE.value to premiumType,
                                    TrackingEvent.ZERO_TWENTY.value to 1L,
                                    TrackingEvent.EDIT_PROFILE_SOURCE.value to source
                                )
                            )
                        }
                        in 21 until 41 -> {
                            // Each band sends the same event and parameters, differing only in
                            // which band key is set to 1.
                            logEnumEventWithParams(
                                AnalyticsEvent.COMPLETED_PROFILE_PERCENTAGE,
                                mutableMapOf(
                                    TrackingEvent.PREMIUM_TYPE.value to premiumType,
                                    TrackingEvent.TWENTYONE_FORTY.value to 1L,
                                    TrackingEvent.EDIT_PROFILE_SOURCE.value to source
                                )
                            )
                        }
                        in 41 until 61 -> {
                            logEnumEventWithParams(
                                AnalyticsEvent.COMPLETED_PROFILE_PERCENTAGE,
                                mutableMapOf(
                                    TrackingEvent.PREMIUM_TYPE.value to premiumType,
                                    TrackingEvent.FORTYONE_SIXTY.value to 1L,
                                    TrackingEvent.EDIT_PROFILE_SOURCE.value to source
                                )
                            )
                        }
                        in 61 until 81 -> {
                            logEnumEventWithParams(
                                AnalyticsEvent.COMPLETED_PROFILE_PERCENTAGE,
                                mutableMapOf(
                                    TrackingEvent.PREMIUM_TYPE.value to premiumType,
                                    TrackingEvent.SIXTYONE_EIGHTY.value to 1L,
                                    TrackingEvent.EDIT_PROFILE_SOURCE.value to source
                                )
                            )
                        }
                        in 81 until 101 -> {
                            logEnumEventWithParams(
                                AnalyticsEvent.COMPLETED_PROFILE_PERCENTAGE,
                                mutableMapOf(
                                    TrackingEvent.PREMIUM_TYPE.value to premiumType,
                                    TrackingEvent.EIGHTYONE_ONEHUNDRED.value to 1L,
                                    TrackingEvent.EDIT_PROFILE_SOURCE.value to source
                                )
                            )
                        }
                        else -> {
                            //No relevant loggin necessary
                        }
                    }
                } else
                    fragment.viewModel.isSyncing = true

                // This runs on every success, including the first one that only set isSyncing, so
                // the screen always shows the latest percentage.
                fragment.viewModel.percentageText.value = state.data.profilePercentage.toString()
                EditProfileFragment.bindBadgeStatus(fragment, state.data)
                // Clevertap's stored completion percentage is overwritten on each success,
                // independent of the event logging above.
                ClevertapEvents.updateUserProperties(
                    mapOf(
                        ClevertapUserPropertyEnum.PROFILE_COMPLETION_PERCENTAGE.value to state.data.profilePercentage
                    )
                )
            }
            is ApiOutcome.Loading -> {

            }
            is ApiOutcome.Error -> {
            }
        }
    }
}
