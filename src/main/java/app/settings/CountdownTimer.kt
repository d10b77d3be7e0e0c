/*
 * Runs a one-second-interval countdown that writes the remaining time as "MM:SS" into the view
 * model's timerText. When the countdown ends, it stops the view model's resend timer.
 */
package app.settings

import android.os.CountDownTimer
import com.galleren.android.settings.SettingsViewModel
import java.util.concurrent.TimeUnit

class CountdownTimer(val viewModel: SettingsViewModel, millis: Long) : CountDownTimer(millis, 1000) {
    override fun onFinish() {
        viewModel.stopResendTimer()
    }

    override fun onTick(millisUntilFinished: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // For example, 125000 ms gives 2 minutes with 5000 ms left over, so secs is 5 and the text
        // reads "02:05".
        val seconds = millisUntilFinished - TimeUnit.MINUTES.toMillis(minutes)
        val secs = TimeUnit.MILLISECONDS.toSeconds(seconds)

        val timerText = String.format("%02d:%02d", minutes, secs)

        viewModel.timerText.value = timerText

        // This is an extra stop for a tick that reports zero remaining, alongside onFinish.
        if (millisUntilFinished <= 0L) {
            viewModel.stopResendTimer()
        }
    }
}
