/*
 * Handles a dialog button in one of two modes picked by clickListenerType. Mode 0 sends the user
 * to this app's Play Store listing. Any other value deletes the user's device registration and
 * hands the outcome to LogoutResultHandler.
 */
package app.home.callbacks

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.galleren.android.home.HomeActivity
import com.safedk.android.utils.Logger

class StoreRedirectDialogListener(private val activity: HomeActivity, private val clickListenerType: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (clickListenerType) {
            0 -> {
                val appPackageName = Uri.parse(activity.packageName)

                // The market: scheme needs a store app. When none can handle it, startActivity
                // throws ActivityNotFoundException and the web listing is opened instead.
                try {
                    val uri: Uri = Uri.parse("market://details?id=$appPackageName")
                    startActivityWithLog(activity, Intent(Intent.ACTION_VIEW, uri))
                } catch (e: ActivityNotFoundException) {
                    val uri: Uri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                    startActivityWithLog(activity, Intent(Intent.ACTION_VIEW, uri))
                }
            }
            else -> {
                activity.duaAccount.deleteUserDevice(LogoutResultHandler(activity))
            }
        }
    }

    companion object {
        // Logs the call before starting the activity; a null intent is ignored
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            // The log line is written before the null check, so a null intent is still logged.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
