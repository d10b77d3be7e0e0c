/*
 * Watches the account for the edit-profile screen and picks which contact to verify next, setting
 * both the verification heading and the view model's editProfileState, which
 * VerifiedSettingsClickListener reads on click.
 */
package app.profile.editprofile

import androidx.lifecycle.Observer
import auth.AuthMethod
import com.galleren.android.R
import com.galleren.android.base.models.AccountModel
import com.galleren.android.profile_new.editprofile.EditProfileFragment

class AccountModelObserver(
    val fragment: EditProfileFragment,
) : Observer<AccountModel?> {
    override fun onChanged(accountModel: AccountModel?) {
        if (accountModel != null) {
            // The two clauses together hold whenever phone is null, whatever email is, so phone
            // always comes first; when both are set, neither branch runs and editProfileState
            // keeps its previous value.
            if (
                accountModel.phone == null && accountModel.email != null ||
                accountModel.phone == null && accountModel.email == null
            ) {
                // No phone number yet
                fragment.binding!!.verificationTitle.text = fragment.getString(R.string.phone_verification_title)
                fragment.viewModel.editProfileState = AuthMethod.PHONE
            } else if (accountModel.email == null && accountModel.phone != null) {
                // Phone number present, no email yet
                fragment.binding!!.verificationTitle.text =
                    fragment.getString(R.string.personal_info_checker_email_verification_title)
                fragment.viewModel.editProfileState = AuthMethod.EMAIL
            }
        }
    }
}
