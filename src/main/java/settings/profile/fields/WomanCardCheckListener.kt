package settings.profile.fields

import androidx.core.view.children
import app.util2.Gender
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeGenderFragment
import com.google.android.material.card.MaterialCardView

/**
 * Reflects the woman card's checked state into the selected state of the card and its direct
 * children and into settingsEntryState. The card's checked icon is removed every time. Unchecking
 * clears the state to null only when the first card is also unchecked. When the user switches to
 * the other card, the value that card set is kept, whatever order the two listeners fire in.
 */
class WomanCardCheckListener(private val fragment: ChangeGenderFragment): MaterialCardView.OnCheckedChangeListener {
    override fun onCheckedChanged(materialCardView: MaterialCardView?, isChecked: Boolean) {
        fragment.apply {
            materialCardView!!.checkedIcon = null
            if (isChecked) {
                materialCardView.isSelected = true
                materialCardView.children.forEach { it.isSelected = true }
                viewModel.settingsEntryState.value = Gender.WOMAN
            }
            else {
                materialCardView.isSelected = false
                materialCardView.children.forEach { it.isSelected = false }
                val otherOption = binding!!.firstCard.isChecked
                if (!otherOption) {
                    viewModel.settingsEntryState.value = null
                }
            }
        }
    }
}
