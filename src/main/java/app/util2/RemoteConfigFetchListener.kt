/*
 * Handles Task completions for two different uses, picked by kind. For kind 0 it copies the
 * buy-impressions flag from the active remote config into the application object whether or not
 * the fetch succeeded. On success it also clears the is_test_ab preference and broadcasts
 * remote_config_updated_broadcast, so receivers can reread values. Every other kind only resolves
 * the stored TaskCompletionSource and ignores the task's outcome.
 */
package app.util2

import android.content.Intent
import app.preferences.PreferenceHelper
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import timber.log.Timber
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// Kind 0 handles a finished remote config fetch; any other kind completes a pending messaging bind request.
class RemoteConfigFetchListener(
    val target: Any,
    val kind: Int
) : OnCompleteListener<Boolean> {

    /**
     * Kind 0 expects a PreferenceHelper and any other kind the TaskCompletionSource of a pending
     * messaging bind request as target; a mismatch throws
     * ClassCastException.
     */
    override fun onComplete(task: Task<Boolean>) {
        when (kind) {
            0 -> {
                val preferenceHelper = target as PreferenceHelper
                val instance = DuaApplication.getInstance()
                val config = RemoteConfigUtils.CONFIG_DEFAULTS
                val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
                val billingEnabled =
                    firebaseRemoteConfig.getBoolean("prod_is_buy_impressions_enabled")
                val logger = Timber.Forest
                // A Timber tag applies only to the next log call, so each log line is preceded by
                // its own tag call.
                logger.tag("REMOTE_CONFIG")
                logger.d("remoteBilling: $billingEnabled")
                instance.isBuyImpressionsEnabled = billingEnabled
                if (task.isSuccessful()) {
                    val result = task.getResult()
                    logger.tag("RemoteConfigUtils")
                    logger.d("Config params updated: $result")
                    // Clearing is_test_ab makes the next fetchRemoteConfig use the 12-hour minimum
                    // fetch interval instead of 0.
                    preferenceHelper.setBooleanPref(R.string.is_test_ab, false, false)
                    val intent = Intent("remote_config_updated_broadcast")
                    intent.putExtra("remote_config_updated_value", true)
                    DuaApplication.getInstance().sendBroadcast(intent)
                } else {
                    logger.tag("RemoteConfigUtils")
                    logger.d("Fetch failed")
                }
            }

            else -> {
                val taskCompletionSource = target as TaskCompletionSource<Any?>
                // trySetResult does not throw when the source is already complete, so a repeated
                // completion is ignored.
                taskCompletionSource.trySetResult(null)
            }
        }
    }
}
