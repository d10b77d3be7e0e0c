/*
 * Shows a blocking image verification warning over the picture sheet, built from a
 * LoseBadge2WarningModel. Both buttons hand the model's image to their listeners.
 * ReportOrPickClickListener also receives the face and verified flags and the sheet, while
 * ReportDialogClickListener receives the sheet.
 */
package app.signup.ui

import androidx.appcompat.app.AlertDialog
import app.dialog.ReportOrPickClickListener
import app.location2.ReportDialogClickListener
import app.call.ui.DialogButtonColorizer
import com.galleren.android.R
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.galleren.android.signup.models.LoseBadge2WarningModel

class LoseBadgeWarningDialog(private val sheet: ChoosePicturesBottomSheet) : (LoseBadge2WarningModel) -> Unit {
    
    override fun invoke(model: LoseBadge2WarningModel) {
        val imageModel = model.verifiedImageModel
        val faceNotDetected = model.faceNotDetected
        val alreadyVerified = model.alreadyVerified
        // Any loading dialog is closed first so it does not sit over the warning.
        sheet.loadingDialog?.dismiss()

        val builder = AlertDialog.Builder(
            sheet.requireContext(),
            com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert
        )
        // replace removes every "!" from the warning string, not only a trailing one. The negative
        // button is labelled update and passes kind 1; the positive button is labelled cancel and
        // passes kind 2.
        builder.setTitle(
            sheet.resources.getString(
                R.string.warning_exclamation
            ).replace("!", "")
        )
            .setMessage(sheet.resources.getString(R.string.warning_image_verification_title_2))
            .setNegativeButton(
                sheet.resources.getString(R.string.update),
                ReportOrPickClickListener(
                    first = imageModel,
                    second = faceNotDetected,
                    third = alreadyVerified,
                    fourth = sheet,
                    kind = 1
                )
            )
            .setPositiveButton(
                sheet.resources.getString(com.galleren.android.R.string.cancel),
                ReportDialogClickListener(
                    owner = sheet,
                    model = imageModel,
                    kind = 2
                )
            )
        val create = builder.create()
        // The show listener must be set before show() or it would miss the show event; it receives
        // the dialog, the sheet and kind 1.
        create.setOnShowListener(DialogButtonColorizer(create, sheet, 1))
        // With both outside-touch and back cancellation turned off, the dialog can close only
        // through one of its two buttons.
        create.setCanceledOnTouchOutside(false)
        create.setCancelable(false)
        create.show()
    }
    
}
