/*
 * For a y.UserProfile item whose item.b is a User, shows the dialog's overlay and opens a user
 * profile info fragment. The fragment gets the User in its arguments under "user" and uses a
 * SendCredentialsUseCase bound to the dialog as its listener.
 */
package app.giphy2

import android.os.Bundle
import androidx.core.view.isVisible
import com.giphy.sdk.core.models.User
import com.giphy.sdk.ui.universallist.SmartItemData
import v8.y

class UserProfileInfoHandler(val dialog: GiphyDialog) : (SmartItemData) -> Unit {
    override fun invoke(item: SmartItemData) {
        when(item.a){
            y.UserProfile -> {
                val user = item.b as? User ?: return
                // Returns before the overlay is shown, because the fragment manager comes from
                // this activity.
                dialog.activity ?: return
                // show user profile info
                dialog.baseViewOverlay.isVisible = true
                UserProfileInfoFragment().apply {
                    arguments = Bundle().apply { putParcelable("user", user) }
                    listener = SendCredentialsUseCase(dialog)
                    show(dialog.activity!!.supportFragmentManager.beginTransaction(), "user_profile_info")
                }
            };
            else -> Unit
        }
    }
}
