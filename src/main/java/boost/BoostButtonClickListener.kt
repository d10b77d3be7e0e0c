package boost

import android.view.View
import app.dialog.ActionDialogFragment
import com.galleren.android.home.fragments.HomeFragment

/**
 * Click on the radar's boost button (kind 5, target HomeFragment): opens the boost dialog, whose
 * primary button activates the boost. The tag check keeps a second dialog from stacking.
 */
class BoostButtonClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val fragment = target as HomeFragment
        if (fragment.childFragmentManager.findFragmentByTag(BOOST_DIALOG_TAG) == null) {
            ActionDialogFragment().show(fragment.childFragmentManager, BOOST_DIALOG_TAG)
        }
    }

    companion object {
        private const val BOOST_DIALOG_TAG = "BoostDialog"
    }
}
