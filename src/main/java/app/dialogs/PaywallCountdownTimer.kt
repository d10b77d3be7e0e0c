/*
 * Counts down at one-second intervals, writing the remaining time to a text view as hours, minutes
 * and seconds. It dismisses the paywall when the time runs out.
 */
package app.dialogs

import android.os.CountDownTimer
import android.widget.TextView
import java.util.concurrent.TimeUnit

internal class PaywallCountdownTimer(
    private val timerView: TextView,
    private val paywallFragment: PaywallDialogFragment,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() {
        paywallFragment.dismissAllowingStateLoss()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Each unit is taken off in turn. For 3,725,000 ms that gives 1 hour with 125,000 ms left,
        // then 2 minutes with 5,000 ms left, so the view shows 01:02:05.
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        var millis = millisUntilFinished
        millis -= TimeUnit.HOURS.toMillis(hours)

        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis)
        millis -= TimeUnit.MINUTES.toMillis(minutes)

        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis)

        timerView.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
