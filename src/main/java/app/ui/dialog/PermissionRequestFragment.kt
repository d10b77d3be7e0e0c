package app.ui.dialog

import android.Manifest
import androidx.fragment.app.Fragment

/**
 * A screen that needs the camera: DialogClickListener (kind 0) asks for requiredPermissions on its
 * behalf, with request code 211.
 */
open class PermissionRequestFragment : Fragment() {

    companion object {
        @JvmField
        val requiredPermissions = arrayOf(Manifest.permission.CAMERA)
    }
}
