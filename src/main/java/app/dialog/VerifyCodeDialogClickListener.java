/*
 * Chooses a branch per button click from the variant fixed at construction, reading a static from
 * one screen class and, in most branches, cancelling the dialog.
 */
package app.dialog;

import android.content.DialogInterface;

import com.galleren.android.home.fragments.UserProfileFragment;
import com.galleren.android.login.fragments.forgotpass.ForgotPass6DigitCodeFragment;
import com.galleren.android.signup.fragment.VerifyCodeFragment;

/**
 * Shared dialog button listener; every variant except the first cancels the dialog.
 */
public final class VerifyCodeDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0, 1 and 2 have their own branches; any other value, negatives included, takes the
     * last one.
     */
    public final int variant;

    public VerifyCodeDialogClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is never read, so every button of a dialog gets the same handling.
        int variant = this.variant;
        if (variant == 0) {
            int zero = UserProfileFragment.ZERO;
        } else if (variant == 1) {
            int defaultIndex = ForgotPass6DigitCodeFragment.DEFAULT_INDEX;
            dialogInterface.cancel();
        } else if (variant == 2) {
            // Variant 2 reads no static and only cancels.
            dialogInterface.cancel();
        } else {
            int requestCode = VerifyCodeFragment.requestCode;
            dialogInterface.cancel();
        }
    }
}
