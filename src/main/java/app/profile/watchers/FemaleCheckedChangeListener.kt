/*
 * Mirrors the woman card's checked state into the selected flag of the card and each of its
 * children. It then updates the pending gender and re-applies the disabled reasons for the loaded
 * user.
 */
package app.profile.watchers

import androidx.core.view.children
import com.galleren.android.disabled.ui.WrongDataDisabledFragment
import com.google.android.material.card.MaterialCardView
import app.util2.Gender

class FemaleCheckedChangeListener internal constructor(private val fragment : WrongDataDisabledFragment) : MaterialCardView.OnCheckedChangeListener {
    override fun onCheckedChanged(card : MaterialCardView, isChecked : Boolean) {
        val f = fragment
        val viewModel = f.wrongDataViewModel
        val user = f.disabledViewModel.user
        card.checkedIcon = null
        if (isChecked) {
            card.isSelected = true
            card.children.forEach {
                it.setSelected(true)
            }
            viewModel.pendingValue = Gender.WOMAN
            viewModel.applyDisabledReasons(user!!)
        } else {
            card.isSelected = false
            card.children.forEach {
                it.setSelected(false)
            }
            // The pending gender is cleared only when neither card is checked; if the man card is
            // checked, its value is left in place.
            if (!f.binding!!.manCard.isChecked) {
                viewModel.pendingValue = null
                viewModel.applyDisabledReasons(user!!)
            }
        }
    }

}
