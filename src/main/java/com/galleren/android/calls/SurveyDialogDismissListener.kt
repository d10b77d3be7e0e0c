/*
 * Answers a survey dialog result by showing Pollfish and then dismissing the dialog, allowing
 * state loss.
 */
package com.galleren.android.calls

import com.pollfish.Pollfish
import app.dialog.SurveyDialogFragment

class SurveyDialogDismissListener : SurveyDialogFragment.SurveyDialogListener {

    override fun onSurveyResult(dialog: SurveyDialogFragment) {
        Pollfish.show()
        dialog.dismissAllowingStateLoss()
    }
}
