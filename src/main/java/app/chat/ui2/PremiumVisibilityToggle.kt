/*
 * Shows either the InstaChat list, inside its refresh view, or a banner, based on the given user's
 * shadow-ban flag.
 */
package app.chat.ui2

import android.view.View
import com.galleren.android.base.models.UserModel
import com.galleren.android.chat.fragments.InstaChatFragment

class PremiumVisibilityToggle(private val fragment: InstaChatFragment) : (Any?) -> Unit {
    override fun invoke(userModel: Any?) {
        // The argument is untyped; the cast and the profile!! throw if it is not a user or has no
        // profile.
        val userTyped = userModel as UserModel
        val isShadowBanned = userTyped.profile!!.isShadowBanned
        // Exactly one of the two views is visible after each call.
        if (isShadowBanned) {
            fragment.binding.refreshView.visibility = View.GONE
            fragment.binding.bannerLayout.root.visibility = View.VISIBLE
        } else {
            fragment.binding.refreshView.visibility = View.VISIBLE
            fragment.binding.bannerLayout.root.visibility = View.GONE
        }
    }
}
