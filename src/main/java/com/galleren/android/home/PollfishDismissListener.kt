package com.galleren.android.home

import com.pollfish.Pollfish
import app.dialog.SurveyDialogFragment

/**
 * Triggers the Pollfish survey window and dismisses the dialog.
 *
 * 1. [Pollfish.show] -- launch the Pollfish survey provided by the SDK.
 * 2. [SurveyDialogFragment.dismissAllowingStateLoss] -- hide the SurveyDialogFragment.
 */
class PollfishDismissListener : SurveyDialogFragment.SurveyDialogListener {
    override fun onSurveyResult(dialog: SurveyDialogFragment) {
        // The survey is shown before the dialog is dismissed, so the dialog stays until show()
        // returns.
        Pollfish.show()
        dialog.dismissAllowingStateLoss()
    }
}
