/*
 * Handles SMS Retriever broadcasts, takes the first run of six digits from a successfully
 * retrieved message and passes it to the listener, if one is set.
 */
package app.smsretriever

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

class SmsRetrieverReceiver : BroadcastReceiver() {

    /**
     * When this is null, a found code is dropped without any callback.
     */
    var listener: SmsListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {

            // The !! throws if the broadcast has no extras.
            val bundle = intent.extras!!

            (bundle.get(SmsRetriever.EXTRA_STATUS) as Status?)?.statusCode?.let { statusCode ->
                when (statusCode) {
                    // Any other status code is ignored, so the listener gets no call.
                    CommonStatusCodes.SUCCESS -> {
                        (bundle.get(SmsRetriever.EXTRA_SMS_MESSAGE) as String?)?.let { sms ->
                            val m = Pattern.compile("\\d{6}").matcher(sms)
                            if (m.find()) {
                                val code = m.group()
                                listener?.onCodeReceived(code)
                            }
                        }
                    }
                }
            }
        }
    }

    interface SmsListener {
        fun onCodeReceived(code: String)
    }
}
