package app.purchase

import android.os.CountDownTimer
import java.util.concurrent.TimeUnit

/**
 * Updates the view model's countdown every second and marks it finished at the end
 */
class PurchaseCountdownTimer(
    private val viewModel: PurchaseViewModel,
    millisInFuture: Long,
) :
    CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        viewModel.countdownTimer?.cancel()
        viewModel.finished = true
        viewModel.timerFinished.value = true
    }

    override fun onTick(millisUntilFinished: Long) {
        val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
        // Whole seconds are rounded down, so the +1 shows 2500 ms left as "3", not "2".
        viewModel.countdownSeconds.value = (timeInSeconds + 1).toString()
    }
}
