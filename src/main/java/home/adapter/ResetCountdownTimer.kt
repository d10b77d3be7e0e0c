/*
 * Counts down to a reset time, rewriting a TextView once per second as hours:minutes:seconds and
 * hiding it when the countdown ends.
 */
package home.adapter

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import java.util.concurrent.TimeUnit

class ResetCountdownTimer(
    private val timerText: TextView,
    millisInFuture: Long
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        // Hours are not wrapped at 24; 3,725,000 ms gives 1 h, 2 min and 5 s and shows as
        // 01:02:05.
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes =
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished - TimeUnit.HOURS.toMillis(hours))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(
            millisUntilFinished - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(
                minutes
            )
        )
        val timeString = String.format("%02d:%02d:%02d", hours, minutes, seconds)
        timerText.text = timeString
    }

    override fun onFinish() { timerText.visibility = View.GONE }
}
