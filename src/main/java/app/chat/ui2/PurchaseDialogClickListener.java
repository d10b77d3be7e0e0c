/*
 * Picks one branch per click from the variant set at construction. Variants 0, 1 and 2 each read
 * one static from a screen class; every other value hands the dialog and the button index on.
 */
package app.chat.ui2;

import android.content.DialogInterface;

import com.galleren.android.chat.fragments.LikedYouFragment;
import com.galleren.android.home.fragments.HomeFragment;
import com.galleren.android.signup.fragment.UploadPhotosFragment;

import io.purchasely.ext.Purchasely;

/**
 * Shared dialog button listener; the last variant forwards the click to Purchasely.
 */
public final class PurchaseDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Any value outside 0 to 2, negative ones included, reaches the Purchasely.a branch.
     */
    public final int variant;

    public PurchaseDialogClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int variant = this.variant;
        if (variant == 0) {
            int defaultIndex = LikedYouFragment.DEFAULT_INDEX;
        } else if (variant == 1) {
            int defaultFlag = HomeFragment.DEFAULT_FLAG;
        } else if (variant == 2) {
            int defaultCode = UploadPhotosFragment.defaultCode;
        } else {
            // This is the only branch that uses which; it is passed through unchanged along with
            // the dialog.
            Purchasely.a(dialogInterface, which);
        }
    }
}
