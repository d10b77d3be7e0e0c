/*
 * Gives a one-item dialog list: the help icon with the fragment's string about using another
 * account.
 */
package app.login

import app.signup.DialogItem
import com.galleren.android.R
import com.galleren.android.login.fragments.LoginInfoBottomSheetFragment

class LoginHelpItems(private val fragment: LoginInfoBottomSheetFragment) : () -> Any? {
    override fun invoke(): Any? {
        return listOf(DialogItem(R.drawable.ic_help, fragment.getString(R.string.FI_LOGIN_USE_ANOTHER_ACCOUNT_MESSAGE_FRIC)))
    }
}
