/*
 * Callback taking a success flag. It refreshes the profile fragment only on success and ignores
 * failures.
 */
package app.profile.actions

import com.galleren.android.profile_new.ProfileFragment

class ProfileRefreshHandler(private val profileFragment: ProfileFragment) :
    Function1<Boolean, Unit> {
    override fun invoke(isSuccess: Boolean) {
        if (isSuccess) {
            profileFragment.refreshProfile()
        }
    }
}
