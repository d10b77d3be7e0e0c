/*
 * Matches a my-information choice that is not selected by negating its isSelected flag.
 */
package profile.editprofile.viewmodel

import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoicesModel

object NotSelectedMyInfoPredicate : (MyInformationChoicesModel) -> Boolean {
    override fun invoke(chip: MyInformationChoicesModel): Boolean = !chip.isSelected
}
