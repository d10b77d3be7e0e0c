/*
 * Matches an additional-info choice that is not selected, returning the inverse of its isSelected
 * flag.
 */
package profile.editprofile.viewmodel

import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoicesModel

object NotSelectedAdditionalInfoPredicate : (AdditionalInfoChoicesModel) -> Boolean {
    override fun invoke(chip: AdditionalInfoChoicesModel): Boolean = !chip.isSelected
}
