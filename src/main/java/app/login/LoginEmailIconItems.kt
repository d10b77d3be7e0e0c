/*
 * Gives a one-item dialog list: the mail icon with the loaded account's email, or null text if
 * none.
 */
package app.login

import app.signup.DialogItem
import com.galleren.android.R
import com.galleren.android.login.fragments.LoginInfoBottomSheetFragment

class LoginEmailIconItems(private val fragment: LoginInfoBottomSheetFragment) : () -> Any? {
    override fun invoke(): Any? {
        return listOf(DialogItem(R.drawable.ic_mail, fragment.viewModel.account.value?.email))
    }
}
