/*
 * Reacts to the terms bottom sheet by opening a policy page in a settings web view, titled from a
 * string resource, and then dismissing the sheet. Declining opens the privacy policy page, and
 * accepting opens the free plan terms of use page.
 */
package app.signup2

import app.util2.openSettingsWebView
import com.galleren.android.R
import com.galleren.android.signup.SignUpActivity
import app.ui.bottomsheet.TermsBottomSheetFragment

class PolicyDialogListener(val activity: SignUpActivity) :
    TermsBottomSheetFragment.TermsSheetListener {
    override fun onTermsDeclined(sheet: TermsBottomSheetFragment) {
        activity.openSettingsWebView(
            "https://policies.google.com/privacy",
            activity.getString(R.string.privacy_policy),
            activity
        )
        sheet.dismiss()
    }

    override fun onTermsAccepted(sheet: TermsBottomSheetFragment) {
        activity.openSettingsWebView(
            "https://policies.google.com/terms",
            activity.getString(R.string.free_plan_tou),
            activity
        )
        sheet.dismiss()
    }
}
