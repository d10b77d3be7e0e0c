/*
 * Gives a one-item dialog list: the smartphone icon with the loaded account's phone, or null text
 * if none.
 */
package app.login

import app.signup.DialogItem
import com.galleren.android.R
import com.galleren.android.login.fragments.LoginInfoBottomSheetFragment

class LoginPhoneItems(private val fragment: LoginInfoBottomSheetFragment) : () -> Any? {
    override fun invoke(): Any? {
        return listOf(DialogItem(R.drawable.ic_smartphone, fragment.viewModel.account.value?.phone))
    }
}
