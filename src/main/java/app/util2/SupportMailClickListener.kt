/*
 * Dialog button handler that opens a chooser of email apps with a message addressed to the app's
 * support address. The button pressed is ignored. The body depends only on ticketTitle, and the
 * subject is always the fixed text Ticket Submission. The activity is started through
 * startActivityLogged, and when no app can take the intent a toast says so.
 */
package app.util2

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import auth.AuthMethod
import com.galleren.android.R
import com.safedk.android.utils.Logger
import unnamed.ToastUtils

class SupportMailClickListener(val context: FragmentActivity, val ticketTitle: Enum<*>?, val ticketBody: String?) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        var message: String? = ""

        // Only pause, email-change and delete tickets carry ticketBody; subscription cancellation,
        // a sign-in method (AuthMethod) or a null title send an empty body.
        when (this.ticketTitle) {
            SupportTicket.PAUSE_PROFILE -> message = this.ticketBody
            SupportTicket.MODIFY_EMAIL -> message = this.ticketBody
            SupportTicket.DELETE_PROFILE -> message = this.ticketBody
            SupportTicket.SUBSCRIPTION_CANCEL -> message = ""
            else -> message = ""
        }

        // ACTION_SENDTO with a bare mailto: URI limits matches to email apps, and the recipient
        // comes from EXTRA_EMAIL rather than from the URI.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            setData(Uri.parse("mailto:"))
            putExtra(
                Intent.EXTRA_EMAIL, arrayOf(
                    this@SupportMailClickListener.context.getString(
                        R.string.support_email_address
                    )
                )
            )
            putExtra(Intent.EXTRA_SUBJECT, "Ticket Submission")
            putExtra(Intent.EXTRA_TEXT, message)
        }
        try {
            // The chooser wraps the mail intent. An ActivityNotFoundException thrown while
            // starting it becomes a toast instead of a crash.
            startActivityLogged(context, Intent.createChooser(intent, "Send mail..."))
        } catch (exception: ActivityNotFoundException) {
            ToastUtils.showToast(
                0,
                1,
                "There is no email client installed.",
                Handler(Looper.getMainLooper())
            )
        }
    }

    companion object {
        // Reports the call to SafeDK before starting the activity.
        @JvmStatic
        fun startActivityLogged(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            // The log line is written even for a null intent, which then starts nothing.
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }
}
