package profile.editprofile.viewmodel

import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoice

/**
 * True for choices whose isSelected is false, for use as a filter predicate.
 */
object NotSelectedMyInfoPredicate : (MyInformationChoice) -> Boolean {
    override fun invoke(chip: MyInformationChoice): Boolean = !chip.isSelected
}
