package app.settings2

import com.galleren.android.R
import com.galleren.android.settings.fragments.VerifyNewPasswordFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabClickHandler(private val verifyPasswordFragment: VerifyNewPasswordFragment) : () -> Unit {
    override fun invoke() {
        //check if FAB button is enabled
        val isEnabled = (verifyPasswordFragment.activity?.findViewById<FloatingActionButton>(R.id.submit))?.isEnabled

        //if the button is enabled, click the button
        if (isEnabled!!) {
            (verifyPasswordFragment.activity?.findViewById<FloatingActionButton>(R.id.submit))?.performClick()
        }
    }
}
