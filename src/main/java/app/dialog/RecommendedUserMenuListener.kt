/*
 * Handles the overflow menu on a recommended user's profile. One item passes the profile's user to
 * the binding's handler as a left swipe; another opens a report dialog built around that user.
 */
package app.dialog

import android.os.Bundle
import android.view.MenuItem
import android.widget.PopupMenu
import app.util2.isDialogShowing
import com.galleren.android.R
import com.galleren.android.home.fragments.UserActionDialogFragment
import com.galleren.android.home.fragments.UserProfileFragment

class RecommendedUserMenuListener(val fragment: UserProfileFragment) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // Nothing happens if the handler is null, but a null binding throws.
            R.id.menu_swipe_left -> fragment.binding!!.handler?.swipeLeft(fragment.recommendedUserModel)
            R.id.menu_report -> {
                val recommendedUserModel = fragment.recommendedUserModel
                val reportCardDialog: UserActionDialogFragment = UserActionDialogFragment()
                val bundle = Bundle()
                bundle.putParcelable("USER_MODEL", recommendedUserModel)
                reportCardDialog.arguments = bundle
                // The dialog is kept as the fragment's interaction callback and shown through that
                // field.
                fragment.interactionCallback = reportCardDialog
                if (!reportCardDialog.isDialogShowing()) {
                    fragment.interactionCallback?.show(fragment.childFragmentManager, "reportCardDialog")
                }
            }
        }
        // Every item, matched or not, is reported as handled.
        return true
    }

}
