/*
 * Handles each state of the job and education update call the way the description handler does,
 * but for two fields: firstInput holds the job text and secondInput the education text, each
 * compared with its own starting value. On Success it hides progress, signals the view model
 * ready, swaps in a new ProfileSaveAction observer with a null description and sends add or remove
 * analytics per field. Error hides progress and shows a generic failure toast, and Loading shows
 * progress. The file-level weak reference lets each handler instance detach the observer its
 * predecessor left on currentUser.
 */
package com.galleren.android.profile_new.editprofile.my_information

import android.os.Handler
import android.os.Looper
import android.view.View
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.InfoParamName
import analytics2.ProfileField
import analytics2.ScreenSource
import analytics2.logEnumEventWithParams
import api.response.ApiOutcome
import app.user.coroutines.DuaAccount
import com.galleren.android.R
import com.galleren.android.profile_new.FunctionObserver
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.profile_new.models.UpdateUserResponse
import java.lang.ref.WeakReference
import kotlin.Function1
import unnamed.ToastUtils
import unnamed.LogHelper
import unnamed.sendEvent

// Every save makes a new handler, so the last save observer is kept here, weakly, for the next
// success to replace.
private var lastSaveObserver: WeakReference<FunctionObserver>? = null

/**
 * initialValue1 and initialValue2 are the baseline texts for firstInput and secondInput, in that
 * order; swapping them would flip which field's change triggers which event.
 */
class JobTitleStateHandler(
    private val fragment: MyInformationFragment,
    private val initialValue1: String,
    private val initialValue2: String
) : Function1<ApiOutcome<*>, Unit> {
    override fun invoke(outcome: ApiOutcome<*>) {
        when (outcome) {
            is ApiOutcome.Success -> {
                // Same unchecked cast as the description handler: a Success whose data is not an
                // UpdateUserResponse throws here before progress is hidden.
                val data = outcome.data as UpdateUserResponse
                if (data.freeExperienceIsGranted && data.freeStarterExperienceUntil != null) {
                    // Runs only while the free starter period still lies ahead of the current
                    // epoch-millisecond clock; the null check above rules out a missing end time
                    // and lets the comparison use the value directly.
                    if (System.currentTimeMillis() < data.freeStarterExperienceUntil) {
                        DuaAccount.isDeleting = true
                        fragment.viewModel.syncUserCounters()
                    }
                }

                with(fragment.binding!!) {
                    progress.visibility = View.GONE
                    // postReady runs here before the new save observer is attached, the reverse of
                    // the description handler's order.
                    fragment.viewModel.postReady()
                }
                // A null description sends ProfileSaveAction down the job/education branch. Each
                // success replaces the observer added by the previous one, tied to the view lifecycle.
                lastSaveObserver?.get()?.let { fragment.viewModel.currentUser.removeObserver(it) }
                val saveObserver = FunctionObserver(ProfileSaveAction(fragment, null))
                // If currentUser already has a value, LiveData delivers it to this observer once
                // the view is at least started, which runs the job and education save straight
                // away.
                fragment.viewModel.currentUser.observe(fragment.viewLifecycleOwner, saveObserver)
                lastSaveObserver = WeakReference(saveObserver)
                // Each field is judged on its own, so one save can emit two add events, or one add
                // and one remove; for example, job "" to "Chef" with education "Art" to "" gives
                // one add and one remove.
                if(fragment.binding!!.firstInput.text.isNotEmpty()) {
                    if (initialValue1 != fragment.binding!!.firstInput.text.toString()) {
                        logEnumEventWithParams(
                            AnalyticsEvent.ADD_PROFILE_INFORMATION,
                            mapOf(
                                Pair(
                                    InfoParamName.INFO_SOURCE.value,
                                    ScreenSource.EDIT_PROFILE.value
                                ),
                                Pair(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.JOB_TITLE.value
                                )
                            )
                        )
                        ClevertapEvents.pushEvent(
                            ClevertapEventEnum.ADD_PROFILE_INFORMATION,
                            mapOf(
                                Pair(
                                    InfoParamName.INFO_SOURCE.value,
                                    ScreenSource.EDIT_PROFILE.value
                                ),
                                Pair(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.JOB_TITLE.value
                                )
                            )
                        )
                    }
                }
                // Same test for secondInput against initialValue2, so a changed, non-empty
                // education sends its own pair of add events.
                if(fragment.binding!!.secondInput.text.isNotEmpty()) {
                    if (initialValue2 != fragment.binding!!.secondInput.text.toString()) {
                        logEnumEventWithParams(
                            AnalyticsEvent.ADD_PROFILE_INFORMATION,
                            mapOf(
                                Pair(
                                    InfoParamName.INFO_SOURCE.value,
                                    ScreenSource.EDIT_PROFILE.value
                                ),
                                Pair(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.JOB_TITLE.value
                                )
                            )
                        )
                        ClevertapEvents.pushEvent(
                            ClevertapEventEnum.ADD_PROFILE_INFORMATION,
                            mapOf(
                                Pair(
                                    InfoParamName.INFO_SOURCE.value,
                                    ScreenSource.EDIT_PROFILE.value
                                ),
                                Pair(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.JOB_TITLE.value
                                )
                            )
                        )
                    }
                }
                // The remove branch fires only when the field is now empty and started with a
                // different value, so a field that was already blank never reports a removal.
                if(fragment.binding!!.firstInput.text.isEmpty()) {
                    if (initialValue1 != fragment.binding!!.firstInput.text.toString()) {
                        sendEvent(
                            InfoParamName.INFO_TYPE.value,
                            ProfileField.JOB_TITLE.value,
                            AnalyticsEvent.REMOVE_PROFILE_INFORMATION
                        )
                        LogHelper.pushEvent(
                            InfoParamName.INFO_TYPE.value,
                            ProfileField.JOB_TITLE.value,
                            ClevertapEventEnum.REMOVE_PROFILE_INFORMATION
                        )
                    }
                }
                // Same removal rule for secondInput against initialValue2; for example, education
                // "Art" cleared to "" sends one remove event to each sink.
                if(fragment.binding!!.secondInput.text.isEmpty()) {
                    if (initialValue2 != fragment.binding!!.secondInput.text.toString()) {
                        sendEvent(
                            InfoParamName.INFO_TYPE.value,
                            ProfileField.JOB_TITLE.value,
                            AnalyticsEvent.REMOVE_PROFILE_INFORMATION
                        )
                        LogHelper.pushEvent(
                            InfoParamName.INFO_TYPE.value,
                            ProfileField.JOB_TITLE.value,
                            ClevertapEventEnum.REMOVE_PROFILE_INFORMATION
                        )
                    }
                }
            }
            is ApiOutcome.Error -> {
                // A failure leaves the field text and any previously attached save observer as
                // they are; only the progress bar and a toast change.
                with(fragment.binding!!) {
                    progress.visibility = View.GONE
                    ToastUtils.showToast(
                        0,
                        1,
                        fragment.requireContext().getString(
                            R.string.smthg_went_wrong
                        ),
                        Handler(Looper.getMainLooper())
                    )
                }
            }
            // Loading only shows the progress bar; nothing is cleared or reset until Success or
            // Error arrives.
            ApiOutcome.Loading -> {
                with(fragment.binding!!) {
                    progress.visibility = View.VISIBLE
                }
            }
        }
    }
}
