/*
 * Maps an additional-info choice to its display label, which is just its name.
 */
package profile.editprofile.viewmodel

import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoChoicesModel

object AdditionalInfoLabelSelector : (AdditionalInfoChoicesModel) -> String {
    override fun invoke(chip: AdditionalInfoChoicesModel): String = chip.name
}
