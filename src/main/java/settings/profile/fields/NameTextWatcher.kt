/*
 * Runs only after each edit. It disables the button when the text matches the stored first name or
 * fails isValidName, and shows it otherwise. The viewModel.user.value!! read requires the user to
 * be loaded before any typing.
 */
package settings.profile.fields

import android.text.Editable
import android.text.TextWatcher
import app.util2.isValidName
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeNameFragment
import state.ButtonState

class NameTextWatcher(private val fragment: ChangeNameFragment): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        fragment.apply {
            if (s.toString() == viewModel.user.value!!.firstName || !isValidName(s.toString())) {
                viewModel.onResult(ButtonState.DISABLED)
            }
            else {
                viewModel.onResult(ButtonState.SHOWN)
            }
        }
    }
}
