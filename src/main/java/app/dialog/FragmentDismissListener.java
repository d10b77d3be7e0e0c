/*
 * Handles a dialog's dismissal by reading one static int from RecommendedUserBottomSheet; it makes
 * no call on the dialog and keeps no state.
 */
package app.dialog;

import android.content.DialogInterface;

import com.galleren.android.home.fragments.RecommendedUserBottomSheet;

public final class FragmentDismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int defaultInt = RecommendedUserBottomSheet.DEFAULT_INT;
    }
}
