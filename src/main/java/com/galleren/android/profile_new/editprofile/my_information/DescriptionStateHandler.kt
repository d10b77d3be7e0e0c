/*
 * Reacts to each state of a description update call: Loading shows the progress bar, Error hides
 * it and shows a generic failure toast, and Success hides it, attaches a fresh ProfileSaveAction
 * observer to the view model's current user and reports analytics. The handler is built with the
 * description the screen started from and compares it with the text field to decide whether an add
 * or a remove event is sent. The file-level weak reference carries the previous observer from one
 * handler instance to the next, so each success first detaches what the last one attached.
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
 * Implements Function1, so the instance itself is the callback for ApiOutcome values;
 * initialDescription is the baseline text the field is compared against.
 */
class DescriptionStateHandler(
    private val fragment: MyInformationFragment,
    private val initialDescription: String
) : Function1<ApiOutcome<*>, Unit> {
    override fun invoke(outcome: ApiOutcome<*>) {
        when (outcome) {
            is ApiOutcome.Success -> {
                 // The unchecked cast expects every Success from this call to carry an
                 // UpdateUserResponse; any other payload throws ClassCastException here before any
                 // UI work.
                 val data = outcome.data as UpdateUserResponse
                     if (data.freeExperienceIsGranted && data.freeStarterExperienceUntil != null) {
                         // Only a grant still in force counts: freeStarterExperienceUntil is
                         // compared as epoch milliseconds with the current time, so an end time
                         // already past skips the counter sync.
                         if (System.currentTimeMillis() < data.freeStarterExperienceUntil) {
                             DuaAccount.isDeleting = true
                             fragment.viewModel.syncUserCounters()
                         }
                     }
                lastSaveObserver?.get()?.let { fragment.viewModel.currentUser.removeObserver(it) }
                // Passing the non-empty string "description" routes ProfileSaveAction into its
                // description branch rather than the job and education one.
                val saveObserver = FunctionObserver(ProfileSaveAction(fragment, "description"))
                // Tied to viewLifecycleOwner, so LiveData drops it when the view is destroyed; if
                // currentUser already holds a value, the new active observer receives it and the
                // save action runs without waiting for another emission.
                fragment.viewModel.currentUser.observe(fragment.viewLifecycleOwner, saveObserver)
                lastSaveObserver = WeakReference(saveObserver)
                fragment.viewModel.postReady()
                with(fragment.binding!!) {
                    progress.visibility = View.GONE
                }
                // Example: the description started empty and now reads "Hiking", so one add event
                // goes to each analytics sink; unchanged text sends nothing.
                if(fragment.binding!!.firstInput.text.isNotEmpty()) {
                    if (initialDescription != fragment.binding!!.firstInput.text.toString()) {
                        logEnumEventWithParams(
                            AnalyticsEvent.ADD_PROFILE_INFORMATION,
                            mapOf(
                                Pair(
                                    InfoParamName.INFO_SOURCE.value,
                                    ScreenSource.EDIT_PROFILE.value
                                ),
                                Pair(
                                    InfoParamName.INFO_TYPE.value,
                                    ProfileField.DESCRIPTION.value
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
                                    ProfileField.DESCRIPTION.value
                                )
                            )
                        )
                    }
                }
                // Clearing a description that was set, such as "Hiking" to empty, sends a remove
                // event; empty before and after equals initialDescription and sends nothing.
                if(fragment.binding!!.firstInput.text.isEmpty()) {
                    if (initialDescription != fragment.binding!!.firstInput.text.toString()) {
                        sendEvent(
                            InfoParamName.INFO_TYPE.value,
                            ProfileField.DESCRIPTION.value,
                            AnalyticsEvent.REMOVE_PROFILE_INFORMATION
                        )
                        LogHelper.pushEvent(
                            InfoParamName.INFO_TYPE.value,
                            ProfileField.DESCRIPTION.value,
                            ClevertapEventEnum.REMOVE_PROFILE_INFORMATION
                        )
                    }
                }
            }
            is ApiOutcome.Error -> {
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
            // Loading is matched as a single object rather than by type, and it only shows the
            // progress bar.
            ApiOutcome.Loading -> {
                with(fragment.binding!!) {
                    progress.visibility = View.VISIBLE
                }
            }
        }
    }
}
