/*
 * Works like the woman card listener, but for the man card: the card and its children follow the
 * checked state. The pending gender becomes Gender.MAN or is cleared, and then the disabled
 * reasons are re-applied.
 */
package app.profile.watchers

import androidx.core.view.children
import com.galleren.android.disabled.ui.WrongDataDisabledFragment
import com.google.android.material.card.MaterialCardView
import app.util2.Gender

class MaleCheckedChangeListener(private val fragment : WrongDataDisabledFragment) : MaterialCardView.OnCheckedChangeListener {
    override fun onCheckedChanged(card : MaterialCardView, isChecked : Boolean) {
        val f = fragment
        val viewModel = f.wrongDataViewModel
        val user = f.disabledViewModel.user
        card.checkedIcon = null
        if (isChecked) {
            card.setSelected(true)
            card.children.forEach {
                it.setSelected(true)
            }
            viewModel.pendingValue = Gender.MAN
            // user!! throws if the disabled view model has no user loaded when the card is
            // toggled.
            viewModel.applyDisabledReasons(user!!)
        } else {
            card.setSelected(false)
            card.children.forEach {
                it.setSelected(false)
            }
            if (!f.binding!!.womanCard.isChecked) {
                viewModel.pendingValue = null
                viewModel.applyDisabledReasons(user!!)
            }
        }
    }
}
