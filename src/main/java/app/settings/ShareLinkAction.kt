/*
 * Opens the system share sheet for a link and learns which target was picked. It first checks that
 * some app can handle the share intent. It then builds a broadcast PendingIntent and hands its
 * sender to the chooser. The activity's chooserReceiver is registered for that action before the
 * chooser starts.
 */
package app.settings

import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.galleren.android.settings.SettingsActivity
import unnamed.ToastUtils

class ShareLinkAction(private val activity: SettingsActivity) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        // Without an app that matches, the chooser would have nothing to offer, so a toast is
        // shown instead.
        if (activity.buildShareIntent(uri).resolveActivity(activity.packageManager) == null) {
            ToastUtils.showToast(0, 1, "Your device doesn't support this action", Handler(Looper.getMainLooper()))
            return
        }

        // Deriving the action from the package name keeps the broadcast unique to this app.
        val key = activity.packageName + ".share.SHARE_ACTION"
        val pendingIntent = PendingIntent.getBroadcast(
            activity, 0, Intent(key), if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_IMMUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        )

        val chooserIntent = Intent.createChooser(activity.buildShareIntent(uri), null, pendingIntent.intentSender)

        activity.registerReceiver(activity.chooserReceiver, IntentFilter(key))

        activity.startActivity(chooserIntent)

    }
}
