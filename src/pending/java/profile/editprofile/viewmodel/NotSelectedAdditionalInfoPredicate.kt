package profile.editprofile.viewmodel

import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoice

/**
 * True for choices not yet selected, for use as a filter predicate.
 */
object NotSelectedAdditionalInfoPredicate : (AdditionalInfoChoice) -> Boolean {
    override fun invoke(chip: AdditionalInfoChoice): Boolean = !chip.selected
}
