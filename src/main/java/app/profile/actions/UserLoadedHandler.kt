/*
 * Callback for user updates that ignores null. For a loaded user it logs a debug line tagged
 * NewProfileFragment and hands the user to the fragment's loadUser.
 */
package app.profile.actions

import com.galleren.android.base.models.UserModel
import com.galleren.android.profile_new.ProfileFragment
import timber.log.Timber

class UserLoadedHandler(private val profileFragment: ProfileFragment) : Function1<UserModel?, Unit> {
    override fun invoke(user: UserModel?) {
        user?.let {
            Timber.tag("NewProfileFragment")
            Timber.d("user:")
            profileFragment.loadUser(it)
        }
    }
}
