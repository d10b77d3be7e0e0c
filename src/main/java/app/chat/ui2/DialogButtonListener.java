/*
 * Routes a dialog button click to one branch chosen by the variant fixed at construction; the
 * button index passed in is never consulted.
 */
package app.chat.ui2;

import android.content.DialogInterface;

import com.galleren.android.chat.fragments.ConversationFragment;
import com.galleren.android.chat.fragments.InstaChatFragment;
import com.galleren.android.login.fragments.LoginInfoBottomSheetFragment;
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeNameFragment;
import com.galleren.android.settings.fragments.account_settings.delete_account.DeleteAccountReasonsFragment;

import app.photos2.ManagePhotosSheet;

/**
 * Shared dialog button listener; the variant selects which screen's dialog it serves.
 * Some variants only read the owning fragment's static state, others also cancel the dialog.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 4 each pick their own branch; every other value, negatives included, falls
     * through to the last branch.
     */
    public final int variant;

    public DialogButtonListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int variant = this.variant;
        if (variant == 0) {
            boolean foreground = ConversationFragment.isInForeground;
        } else if (variant == 1) {
            int emptyState = InstaChatFragment.EMPTY_STATE;
        } else if (variant == 2) {
            int initialState = LoginInfoBottomSheetFragment.INITIAL_STATE;
            // Variants 2, 3 and the fallback call cancel on the dialog; variants 0, 1 and 4 make
            // no call on it.
            dialogInterface.cancel();
        } else if (variant == 3) {
            int defaultInt = ManagePhotosSheet.DEFAULT_INT;
            dialogInterface.cancel();
        } else if (variant == 4) {
            int unset = ChangeNameFragment.unset;
        } else {
            // Example: variant 7 or -1 lands here, reads
            // DeleteAccountReasonsFragment.DEFAULT_VALUE and cancels the dialog.
            int defaultValue = DeleteAccountReasonsFragment.DEFAULT_VALUE;
            dialogInterface.cancel();
        }
    }
}
