/*
 * When the survey dialog reports a result, shows the Pollfish survey and dismisses the dialog,
 * allowing state loss.
 */
package com.galleren.android.settings

import com.pollfish.Pollfish
import app.dialog.SurveyDialogFragment

class PollfishShowListener : SurveyDialogFragment.SurveyDialogListener {
    override fun onSurveyResult(dialog: SurveyDialogFragment) {
        Pollfish.show()
        dialog.dismissAllowingStateLoss()
    }
}
