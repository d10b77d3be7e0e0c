/*
 * Recolors an AlertDialog's two buttons once the dialog is shown. The positive button gets
 * dialog_positive_button_text and the negative button gets dark_surface. The mode only decides
 * which fragment type supplies the context for resolving those colors, and both branches apply the
 * same colors.
 */
package app.call.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.galleren.android.R
import com.galleren.android.calls.fragments.OngoingCallFragment
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet

/**
 * Register this as the dialog's OnShowListener, because AlertDialog buttons can only be fetched
 * after the dialog has been created and shown.
 */
class DialogButtonColorizer(
    val dialog: AlertDialog,
    val fragment: Fragment,
    val mode: Int,
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        when (mode) {
            0 -> {
                // Mode 0 requires an OngoingCallFragment, and any other fragment type throws
                // ClassCastException here.
                val callFragment = fragment as OngoingCallFragment
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(callFragment.requireContext(), R.color.dialog_positive_button_text))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(callFragment.requireContext(), R.color.dark_surface))
            }
            else -> {
                // Every non-zero mode requires a ChoosePicturesBottomSheet, so a call-screen
                // fragment passed with a non-zero mode fails this cast.
                val picturesSheet = fragment as ChoosePicturesBottomSheet
                dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    .setTextColor(ContextCompat.getColor(picturesSheet.requireContext(), R.color.dialog_positive_button_text))
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    .setTextColor(ContextCompat.getColor(picturesSheet.requireContext(), R.color.dark_surface))
            }
        }
    }
}
