/*
 * Gives a one-item dialog list: the email icon with the loaded account's email, or null text if
 * none.
 */
package app.login

import app.signup.DialogItem
import com.galleren.android.R
import com.galleren.android.login.fragments.LoginInfoBottomSheetFragment

class LoginEmailItems(private val fragment: LoginInfoBottomSheetFragment) : () -> Any? {
    override fun invoke(): Any? {
        return listOf(DialogItem(R.drawable.ic_email, fragment.viewModel.account.value?.email))
    }
}
