package profile.editprofile.viewmodel

import com.galleren.android.profile_new.editprofile.my_information.MyInformationChoice

/**
 * Function object that maps a choice to its itemName text.
 */
object InfoItemValueMapper: (MyInformationChoice) -> String {
    override fun invoke(p1: MyInformationChoice): String {
        return p1.itemName
    }
}
