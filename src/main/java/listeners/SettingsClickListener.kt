package listeners

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.galleren.android.calls.CallActivity

/**
 * "Settings" on the call screen's permission dialog: opens this app's system settings page and
 * marks the permissions to be asked again when the activity resumes.
 */
class SettingsClickListener(private val activity: CallActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.pendingPermissionRequest = true
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }
}
