/*
 * Maps a choice model to its name, for use wherever a choice-to-String function is expected.
 */
package profile.editprofile.viewmodel

import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel

object InfoItemValueMapper: (MyInformationChoicesModel) -> String {
    override fun invoke(p1: MyInformationChoicesModel): String {
        return p1.name
    }
}
