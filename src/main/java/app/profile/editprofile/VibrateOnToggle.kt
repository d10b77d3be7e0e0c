/*
 * Gives a 50 ms vibration when called with true and does nothing for false; if the vibrator
 * service is missing, the safe cast yields null and the call is skipped.
 */
package app.profile.editprofile

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.galleren.android.profile_new.editprofile.EditProfileActivity

class VibrateOnToggle(
    val activity: EditProfileActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        if (!enabled) return

        val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (vibrator != null) {
            // VibrationEffect is only available from API 26
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE),
                )
            } else {
                // Older devices take the duration directly, so both paths vibrate for 50 ms.
                vibrator.vibrate(50)
            }
        }
    }
}
