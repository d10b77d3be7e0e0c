/*
 * Shows binding.label2 while the watched view has focus, and sets it to GONE, taking no layout
 * space, when focus leaves.
 */
package app.signup.ui

import android.view.View
import app.binding.CountryCodeFormBinding

class PasswordInfoFocusListener(
    val binding: CountryCodeFormBinding
) : View.OnFocusChangeListener {
    override fun onFocusChange(targetView: View?, isFocused: Boolean) {
        binding.label2.visibility = if (isFocused) View.VISIBLE else View.GONE
    }
}
