/*
 * Reacts to the result of an account-deletion request made from the reasons screen. On success it
 * logs the chosen reason to analytics, wipes locally stored account data through the repository
 * held by the screen's view model, closes the loading dialog and sends a delete event with the
 * user's premium type. On error it closes the dialog and shows a generic failure toast. The reason
 * may be null, and then every reason-dependent analytics value is null too.
 */
package account.delete

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import analytics.ClevertapEvents.pushEvent
import analytics.ClevertapEvents.resolvePremiumType
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import api.response.ApiOutcome
import app.analytics.AnalyticsEvent as AppsFlyerEvent
import app.analytics.AppsFlyerTracker
import app.deletereason.DeleteReasonsModel
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.settings.fragments.account_settings.delete_account.DeleteAccountReasonsFragment
import unnamed.ToastUtils

class DeleteReasonsObserver(val fragment: DeleteAccountReasonsFragment, val reason: DeleteReasonsModel?) :
    Observer<Any> {

    override fun onChanged(any: Any) {
        // The cast has no check, so this observer must only watch a LiveData that emits
        // ApiOutcome; any other value throws ClassCastException.
        val outcome = any as ApiOutcome<*>
        when (outcome) {
            is ApiOutcome.Success -> {

                // The selected reason's value appears both as a parameter value and as a key
                // counted once, so a null reason gives a null key; the cast bridges the nullable
                // key type to the map type the logger takes.
                @Suppress("UNCHECKED_CAST")
                logEnumEventWithParams(
                    AnalyticsEvent.DELETE_ACCOUNT_REASON,
                    mapOf(
                        TrackingEvent.DELETE_REASONS.value to reason?.firebaseDeleteReason?.value,
                        TrackingEvent.DELETE_ACC_POPUP_COUNT.value to 1L,
                        reason?.firebaseDeleteReason?.value to 1L
                    ) as Map<String, Any?>
                )

                (fragment.viewModel.value as DeleteReasonsViewModel).userRepository.duaAccount.apply { deleteAllData() }

                // This runs after local account data is cleared and before the dialog closes.
                AppsFlyerTracker.logEventWithoutProperties(
                    AppsFlyerEvent.DID_USER_DELETE_PROFILE
                )

                // The dialog is nullable on the fragment, so the call is skipped when no dialog
                // exists.
                fragment.loadingDialog?.dismiss()


                // The premium type comes from the repository's cached user, and LiveData.value may
                // be null if no user has been loaded.
                val premiumType = resolvePremiumType((fragment.viewModel.value as DeleteReasonsViewModel).userRepository.userLiveData.value)

                // Delete reasons are sent as the reason's values collection, or as null when no
                // reason was chosen.
                pushEvent(ClevertapEventEnum.DELETE_ACCOUNT, mapOf(
                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                    ClevertapEventPropertyEnum.DELETE_REASONS.propertyName to reason?.clevertapDeleteReasonsValues?.values
                ))
            }
            is ApiOutcome.Loading -> {
            }
            is ApiOutcome.Error -> {
                // The dialog is dismissed on error as well, so the spinner does not stay up after
                // a failed call.
                fragment.loadingDialog?.dismiss()

                // Posting through a main-looper Handler makes the toast appear on the UI thread.
                ToastUtils.showToast(
                    0, 1,
                    fragment.resources.getString(R.string.smthg_went_wrong),
                    Handler(Looper.getMainLooper())
                )
            }
        }
    }
}
