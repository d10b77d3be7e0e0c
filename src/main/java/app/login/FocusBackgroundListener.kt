/*
 * Restyles the phone login form's divider and footer as the watched view gains or loses focus. On
 * gain they get the primary colour and primary rounded footer; on loss, light gray and the white
 * rounded footer.
 */
package app.login

import android.view.View
import androidx.core.content.ContextCompat
import com.galleren.android.R

class FocusBackgroundListener(
    private val fragment: PhoneLoginFragment
): View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            // Both branches need the fragment to be attached with a non-null binding, because `!!`
            // and requireContext throw otherwise.
            with(fragment.binding!!) {
                divider.background = ContextCompat
                    .getDrawable(fragment.requireContext(),
                        R.color.dua_primary)
                footer.background = ContextCompat
                    .getDrawable(fragment.requireContext(),
                        R.drawable.bottom_corner_rounded_solid_primary)
            }

        } else {
            with(fragment.binding!!) {
                divider.background = ContextCompat
                    .getDrawable(fragment.requireContext(),
                        R.color.dua_light_gray)
                footer.background = ContextCompat
                    .getDrawable(fragment.requireContext(),
                        R.drawable.bottom_corner_rounded_solid_white)
            }
        }
    }
}
