/*
 * Presses the activity's submit button for the new-password fragment, but only while the button is
 * enabled. The !! throws if the fragment is detached or the button is absent.
 */
package app.settings2

import com.galleren.android.R
import com.galleren.android.settings.fragments.InputNewPasswordFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class NewPasswordFabClicker(val fragment:InputNewPasswordFragment):Function0<Unit> {

    override fun invoke() {
        if (fragment.activity?.findViewById<FloatingActionButton?>(R.id.submit)?.isEnabled!!) {
            fragment.activity?.findViewById<FloatingActionButton?>(R.id.submit)?.performClick()
        }
    }
}
