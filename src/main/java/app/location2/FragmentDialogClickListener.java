/*
 * Handles a dialog button press by switching on a selector fixed at construction, so one listener
 * class can serve several dialogs. Depending on the selector, it cancels the dialog, dismisses it,
 * or returns without touching it. The button index passed to onClick is never read.
 */
package app.location2;

import android.content.DialogInterface;

import com.galleren.android.chat.fragments.ConversationFragment;
import com.galleren.android.login.fragments.forgotpass.ForgotPass6DigitCodeFragment;
import com.galleren.android.signup.fragment.InputPhoneFragment;

import java.util.List;

import app.photos2.ManagePhotosSheet;
import app.util2.ExtensionsKtKt;

/**
 * Consolidated dialog click listener.
 * selector 0 = cancel, 1 = ConversationFragment, 2 = ForgotPass6DigitCodeFragment,
 *          3 = ManagePhotosSheet, 4 = InputPhoneFragment, other = ExtensionsKt
 * Each branch names the class that owns its dialog.
 */
public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Chooses the branch in onClick; being final, each listener keeps one behaviour for its whole
     * life.
     */
    public final int selector;

    public FragmentDialogClickListener(int i) {
        this.selector = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (selector) {
            case 0:
                // cancel also fires any OnCancelListener set on the dialog, while the dismiss
                // branches below skip it.
                dialogInterface.cancel();
                return;
            case 1:
                {
                    // Only reads the static flag and returns; the dialog is neither cancelled nor
                    // dismissed.
                    boolean isOpen = ConversationFragment.isOpen;
                    return;
                }
            case 2:
                {
                    Class<?> owner = ForgotPass6DigitCodeFragment.class;
                    dialogInterface.cancel();
                    return;
                }
            case 3:
                {
                    Class<?> owner = ManagePhotosSheet.class;
                    dialogInterface.dismiss();
                    return;
                }
            case 4:
                {
                    Class<?> owner = InputPhoneFragment.class;
                    dialogInterface.cancel();
                    return;
                }
            default:
                {
                    // Every selector outside 0 to 4, negative ones included, lands here: the
                    // permissions list is fetched, then the dialog is dismissed rather than
                    // cancelled.
                    List<String> facebookPermissions = ExtensionsKtKt.getFacebookPermissions();
                    dialogInterface.dismiss();
                    return;
                }
        }
    }
}
