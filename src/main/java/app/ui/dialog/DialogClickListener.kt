/*
 * Handles a dialog button click by choosing an action from kind and casting target to the type
 * that kind expects. Kind 0 requests the permissions of a PermissionRequestFragment, 1 opens this
 * app's details settings from an OngoingCallFragment, 2 calls openAppSettings for a
 * ChoosePicturesBottomSheet, and any other kind hands target, dialog and which to
 * PLYPresentationView.b. A target of the wrong type makes the cast throw ClassCastException.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.galleren.android.calls.fragments.OngoingCallFragment
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.safedk.android.utils.Logger
import io.purchasely.views.presentation.PLYPresentationView
import app.log.Logs
import app.util2.openAppSettings

class DialogClickListener(
  val target: Any,
  val kind: Int
) : DialogInterface.OnClickListener{
  override fun onClick(dialog: DialogInterface?, which: Int) {
    when(kind){
      0 -> {
        val fragment = target as PermissionRequestFragment
        ActivityCompat.requestPermissions(
          fragment.activity!!,
          PermissionRequestFragment.requiredPermissions,
          211)
      }
      1 -> {
        val fragment = target as OngoingCallFragment
        try {
          // Set before the launch, so it stays true even when starting settings fails and the
          // catch runs.
          fragment.pendingCameraPermission = true
          val intent = Intent()
          intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
          val uri = Uri.fromParts("package", fragment.requireActivity().packageName, null)
          intent.data = uri
          startActivityLogged(fragment, intent)
        } catch (e: Exception) {
          // The tag is set on each installed tree for this thread before the warning is sent, so
          // every tree logs it under that tag.
          Logs.setTag("error")
          Logs.warn(e.toString())
        }
      }
      2 -> {
        val fragment = target as ChoosePicturesBottomSheet
        try {
          fragment.requireContext().openAppSettings()
        } catch (e: Exception) {
          Logs.setTag("error")
          Logs.warn(e.toString())
        }
      }
      else -> {
        PLYPresentationView.b(target as Function0<*>, dialog, which)
      }
    }
  }

  companion object {
    /** Logs the call, then starts [intent] from [fragment] if it is not null. */
    @JvmStatic
    fun startActivityLogged(fragment: Fragment, intent: Intent?) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
      if (intent == null) {
        return
      }
      fragment.startActivity(intent)
    }
  }
}
