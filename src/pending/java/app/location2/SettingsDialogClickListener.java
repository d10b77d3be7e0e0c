package app.location2;

import android.content.DialogInterface;

import com.galleren.android.chat.fragments.MatchesTabFragment;
import com.galleren.android.settings.SettingsActivity;
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeBirthdayFragment;
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeGenderFragment;

import com.galleren.android.chat.fragments.InstaChatFragment;
import app.photos2.ManagePhotosSheet;

/**
 * Consolidated dialog click listener.
 * selector 0 = dismiss, 1 = InstaChatFragment, 2 = MatchesTabFragment,
 *          3 = ManagePhotosSheet, 4 = cancel, 5 = SettingsActivity,
 *          6 = ChangeBirthdayFragment, other = ChangeGenderFragment
 * The static reads below make sure the owning class is initialized.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction. Any value outside 0 to 6, negatives included, runs the
     * ChangeGenderFragment branch.
     */
    public final int selector;

    public SettingsDialogClickListener(int i) {
        this.selector = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (selector) {
            // dismiss skips any OnCancelListener, so only selector 0 closes the dialog without
            // notifying one.
            case 0:
                dialogInterface.dismiss();
                return;
            // Selectors 1 to 3 only trigger the class read and leave the dialog untouched.
            case 1:
                {
                    int stable = InstaChatFragment.stable;
                    return;
                }
            case 2:
                {
                    int stable = MatchesTabFragment.stable;
                    return;
                }
            case 3:
                {
                    int stable = ManagePhotosSheet.stable;
                    return;
                }
            // Selectors 4 to 6 and the default all call cancel, so any OnCancelListener runs
            // before the dialog is dismissed.
            case 4:
                dialogInterface.cancel();
                return;
            case 5:
                {
                    int stable = SettingsActivity.stable;
                    dialogInterface.cancel();
                    return;
                }
            case 6:
                {
                    int stable = ChangeBirthdayFragment.stable;
                    dialogInterface.cancel();
                    return;
                }
            default:
                {
                    int stable = ChangeGenderFragment.stable;
                    dialogInterface.cancel();
                    return;
                }
        }
    }
}
