/*
 * Takes codes from the SMS retriever and puts them into the fragment's square field only when they
 * are non-empty and exactly six characters long. Other codes are ignored.
 */
package app.login.forgotpass

import app.smsretriever.SmsRetrieverReceiver
import com.galleren.android.login.fragments.forgotpass.ForgotPass6DigitCodeFragment

class OtpCodeListener (private val fragment: ForgotPass6DigitCodeFragment) : SmsRetrieverReceiver.SmsListener {

    override fun onCodeReceived(code: String) {
        if(!code.isNullOrEmpty()) {
            if(code.length == OTP_LENGTH) {
                fragment.binding!!.squareField.setText(code)
            }
        }

    }

    private companion object {
        private const val OTP_LENGTH = 6
    }
}
