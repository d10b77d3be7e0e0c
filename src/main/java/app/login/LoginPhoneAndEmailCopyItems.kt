/*
 * Gives a two-item dialog list, the smartphone icon with the account's phone and then the email
 * icon with its email; either text is null when no account is loaded.
 */
package app.login

import app.signup.DialogItem
import com.galleren.android.R
import com.galleren.android.login.fragments.LoginInfoBottomSheetFragment

class LoginPhoneAndEmailCopyItems(private val fragment: LoginInfoBottomSheetFragment) : () -> Any? {
    override fun invoke(): Any? {
        val content = arrayOfNulls<DialogItem>(2)
        content[0] = DialogItem(R.drawable.ic_smartphone, fragment.viewModel.account.value?.phone)
        content[1] = DialogItem(R.drawable.ic_email, fragment.viewModel.account.value?.email)
        return listOf(
            *content
        )
    }
}
