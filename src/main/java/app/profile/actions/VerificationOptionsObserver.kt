/*
 * Observer that, on every change, shows a new VerificationBottomSheet. The sheet is set to the
 * stage given at construction, the emitted account and a VerificationDialogListener bound to the
 * profile fragment.
 */
package app.profile.actions

import androidx.lifecycle.Observer
import app.dialog.VerificationBottomSheet
import app.dialog.VerificationStage
import com.galleren.android.base.models.AccountModel
import com.galleren.android.profile_new.ProfileFragment
import com.galleren.android.profile_new.VerificationDialogListener


class VerificationOptionsObserver(
    private val verificationType: VerificationStage,
    private val profileFragment: ProfileFragment,
) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        // Null passes through as a null account. A non-null value that is not an AccountModel
        // makes this cast throw.
        val account = o as AccountModel?
        val listener = VerificationDialogListener(profileFragment)
        val bottomSheetDialog = VerificationBottomSheet().apply {
            this.listener = listener
            stage = this@VerificationOptionsObserver.verificationType
            this.account = account
        }
        bottomSheetDialog.show(profileFragment.childFragmentManager, "VerificationOptions")
    }

}
