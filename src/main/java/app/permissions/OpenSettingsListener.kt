package app.permissions

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import app.log.Logs
import app.util2.openAppSettings

/**
 * "Settings" on a permission rationale dialog: opens this app's system settings page from
 * [fragment]. [kind] is the caller's dialog number, kept as given.
 */
class OpenSettingsListener(val fragment: Fragment, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        try {
            fragment.requireContext().openAppSettings()
        } catch (e: Exception) {
            Logs.setTag("error")
            Logs.warn(e.toString())
        }
    }
}
