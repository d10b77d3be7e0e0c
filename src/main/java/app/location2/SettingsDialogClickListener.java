/*
 * Dispatches a dialog button press on a selector fixed at construction, letting one listener class
 * serve dialogs on several screens. Selector 0 dismisses; 4, 5, 6 and any unlisted value cancel.
 * The clicked button index is never read.
 */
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
 * Each branch names the class that owns its dialog.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Set once and read on every click to pick the branch.
     */
    public final int selector;

    public SettingsDialogClickListener(int i) {
        this.selector = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (selector) {
            case 0:
                // dismiss closes the dialog without firing an OnCancelListener, unlike the cancel
                // calls in the other closing branches.
                dialogInterface.dismiss();
                return;
            // Selectors 1 to 3 leave the dialog untouched.
            case 1:
                {
                    // Only names the owner class in a local; nothing else runs.
                    Class<?> owner = InstaChatFragment.class;
                    return;
                }
            case 2:
                {
                    Class<?> owner = MatchesTabFragment.class;
                    return;
                }
            case 3:
                {
                    Class<?> owner = ManagePhotosSheet.class;
                    return;
                }
            case 4:
                dialogInterface.cancel();
                return;
            case 5:
                {
                    Class<?> owner = SettingsActivity.class;
                    dialogInterface.cancel();
                    return;
                }
            case 6:
                {
                    Class<?> owner = ChangeBirthdayFragment.class;
                    dialogInterface.cancel();
                    return;
                }
            default:
                {
                    // Every selector outside 0 to 6, negatives included, reaches this branch, so
                    // an unexpected value still cancels the dialog.
                    Class<?> owner = ChangeGenderFragment.class;
                    dialogInterface.cancel();
                    return;
                }
        }
    }
}
