/*
 * Counts down the resend wait in one-second ticks, writing mm:ss text into the view model and
 * clearing isCountdownRunning when the time runs out.
 */
package app.login.signin

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

class ResendTimer(val viewModel: SignInViewModel, millis: Long) : CountDownTimer(millis, 1000) {
    override fun onFinish() = with(viewModel) {
        countDownTimer?.cancel()
        countdownText.value = "00:00"
        isCountdownRunning.value = false
    }

    override fun onTick(millisUntilFinished: Long) = with( viewModel) {
        var diff = millisUntilFinished

        // For example, 125000 ms gives 2 minutes and leaves diff at 5000, which gives 5 seconds
        // and the text "02:05".
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(diff)
        diff -= TimeUnit.MINUTES.toMillis(minutes)

        val seconds: Long = TimeUnit.MILLISECONDS.toSeconds(diff)
        val str = "%02d:%02d".format(minutes, seconds)
        countdownText.value = str

        if (diff <= 0) {
            countDownTimer?.cancel()
            countdownText.value = "00:00"
            isCountdownRunning.value = false
        }
    }
}
