/*
 * Counts down the resend wait in one-second ticks, writes the remaining time as mm:ss into the
 * view model's timerText, and calls its resetTimer at the end.
 */
package signin.spotted

import android.os.CountDownTimer

import java.util.concurrent.TimeUnit

class ResendCountDownTimer(
    val viewModel: SignInWithSpottedViewModel,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000){
    override fun onTick(millisUntilFinished: Long) {
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // Example: 65,000 ms gives 1 minute and 5,000 ms left over, so the text reads "01:05".
        val millisWithoutMinutes = millisUntilFinished - TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisWithoutMinutes)
        viewModel.timerText.value = "%02d:%02d".format(minutes, seconds)

        if (millisWithoutMinutes <= 0) {
            viewModel.resetTimer()
        }
    }

    override fun onFinish() {
        viewModel.resetTimer()
    }

}
