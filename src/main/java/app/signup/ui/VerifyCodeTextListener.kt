/*
 * Fills the verification fragment's PIN field with a code received through SMS retrieval, but only
 * when the code is exactly six characters.
 */
package app.signup.ui

import app.smsretriever.SmsRetrieverReceiver
import com.galleren.android.signup.fragment.VerifyCodeFragment

class VerifyCodeTextListener(private val fragment: VerifyCodeFragment) : SmsRetrieverReceiver.SmsListener {
    override fun onCodeReceived(code: String) {
        // A code of any other length, such as five characters, is ignored and the field keeps its
        // text.
        if (!code.isNullOrEmpty() && code.length == 6) {
            fragment.binding!!.pinField.setText(code)
        }
    }
}
