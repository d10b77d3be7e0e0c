package app.signup.ui

import com.google.android.material.card.MaterialCardView

/**
 * Marks a gender card selected while it is checked, so its selected look follows the choice.
 */
class GenderCheckedChangeListener : MaterialCardView.OnCheckedChangeListener {
    override fun onCheckedChanged(card: MaterialCardView, isChecked: Boolean) {
        card.isSelected = isChecked
    }
}
