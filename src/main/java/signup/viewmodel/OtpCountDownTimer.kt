/*
 * Counts down in one-second ticks and writes the remaining time as "mm:ss" to countdownText. At
 * the end it shows "00:00", sets isResendEnabled to false and cancels the view model's
 * resendTimer.
 */
package signup.viewmodel

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class OtpCountDownTimer(val viewModel: SharedSignUpViewModel, millsInFuture: Long) : CountDownTimer(millsInFuture, 1000) {
    override fun onFinish() {
        viewModel.resendTimer?.cancel()
        viewModel.countdownText.value = "00:00"
        viewModel.isResendEnabled.value = false
    }

    override fun onTick(millisUntilFinished: Long) {
        val min = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // Example: 75000 ms left gives min 1, sec 15000 ms and secs 15, shown as "01:15".
        val sec = millisUntilFinished - TimeUnit.MINUTES.toMillis(min)
        val secs = TimeUnit.MILLISECONDS.toSeconds(sec)
        viewModel.countdownText.value = String.format("%02d:%02d", min, secs)

        if (millisUntilFinished <= 0) {
            viewModel.resendTimer?.cancel()
            viewModel.countdownText.value = "00:00"
            viewModel.isResendEnabled.value = false
        }
    }
}
