/*
 * Shares a link through the system chooser and listens for the target the user picks. If no app
 * can handle the share intent, it shows a toast. Otherwise it wraps the intent in a chooser that
 * reports the pick as a broadcast with an app-specific action, registers activity.shareReceiver
 * for that action and starts the chooser.
 */
package app.location.callbacks

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.galleren.android.change_location.ChangeLocationActivity
import com.safedk.android.utils.Logger
import unnamed.ToastUtils

class ShareLinkHandler(
    private val activity: ChangeLocationActivity
) : (Uri) -> Unit {

    override fun invoke(shareLink: Uri) {
        // This intent is used only for the resolve check; a second one is created for the chooser.
        val intent = activity.createShareIntent(shareLink)
        if (intent.resolveActivity(activity.packageManager) == null) {
            ToastUtils.showToast(0, 1, "Your device doesn't support this action", Handler(Looper.getMainLooper()))
        } else {
            val chooserShareAction = activity.packageName + ".share.SHARE_ACTION"
            // From Android 12 (S) on, a PendingIntent must declare its mutability, so
            // FLAG_IMMUTABLE is used there, and older versions use FLAG_UPDATE_CURRENT.
            val pendingIntentFlag: Int =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    PendingIntent.FLAG_IMMUTABLE
                } else {
                    PendingIntent.FLAG_UPDATE_CURRENT
                }
            // Broadcast sent when the user picks a target in the chooser.
            val copyCheckPendingIntent = PendingIntent.getBroadcast(
                activity,
                0,
                Intent(chooserShareAction),
                pendingIntentFlag
            )

            val finalIntent = Intent.createChooser(
                activity.createShareIntent(shareLink),
                null,
                copyCheckPendingIntent.intentSender
            )

            val intentFilter = IntentFilter(chooserShareAction)
            // The receiver is registered before the chooser starts so the broadcast for the pick
            // can be received.
            activity.registerReceiver(
                activity.shareReceiver,
                intentFilter
            )
            startActivityWithLog(activity, finalIntent)
        }
    }

    companion object {
        /**
         * Logs the call and then starts the intent; a null intent is logged but not started.
         */
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
