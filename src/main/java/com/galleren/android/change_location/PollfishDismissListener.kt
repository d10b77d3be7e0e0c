package com.galleren.android.change_location

import app.dialog.SurveyDialogFragment
import app.dialog.SurveyDialogFragment.SurveyDialogListener
import com.pollfish.Pollfish

/**
 * Shows the Pollfish survey and dismisses the dialog.
 */
class PollfishDismissListener : SurveyDialogListener {
    override fun onSurveyResult(dialog: SurveyDialogFragment) {
        Pollfish.show()
        // Allowing state loss avoids an exception when dismissing after the activity has saved its
        // state.
        dialog.dismissAllowingStateLoss()
    }
}
