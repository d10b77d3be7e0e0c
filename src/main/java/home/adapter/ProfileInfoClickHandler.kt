/*
 * A function object that forwards each ProfileInfoModel it receives to the owner's listener as
 * onProfileInfoClicked.
 */
package home.adapter

import com.galleren.android.home.models.ProfileInfoModel

class ProfileInfoClickHandler(private val owner: RecommendedUserAdapter): (ProfileInfoModel) -> Unit {
    override fun invoke(it: ProfileInfoModel) {
        owner.listener.onProfileInfoClicked(it)
    }

}
