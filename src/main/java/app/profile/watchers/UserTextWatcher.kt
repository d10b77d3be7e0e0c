/*
 * After each text change, copies the text into the current user's firstName in the wrong-data view
 * model and re-applies the disabled reasons for the loaded user.
 */
package app.profile.watchers

import android.text.Editable
import android.text.TextWatcher
import com.galleren.android.disabled.ui.WrongDataDisabledFragment

class UserTextWatcher internal constructor(private val fragment : WrongDataDisabledFragment) : TextWatcher {
    override fun afterTextChanged(s : Editable?) {
        val f = fragment
        // A null currentUser skips storing the name, but the reasons are still re-applied.
        f.wrongDataViewModel.currentUser?.firstName = s.toString()
        val viewModel = f.wrongDataViewModel
        val user = f.disabledViewModel.user!!
        viewModel.applyDisabledReasons(user)
    }

    override fun beforeTextChanged(s : CharSequence?, start : Int, count : Int, after : Int) {


    }

    override fun onTextChanged(s : CharSequence?, start : Int, before : Int, count : Int) {


    }

}
