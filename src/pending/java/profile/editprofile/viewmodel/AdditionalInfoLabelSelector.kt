package profile.editprofile.viewmodel

import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoice

/**
 * Maps a choice to its name, for use as a label selector.
 */
object AdditionalInfoLabelSelector : (AdditionalInfoChoice) -> String {
    override fun invoke(chip: AdditionalInfoChoice): String = chip.name
}
