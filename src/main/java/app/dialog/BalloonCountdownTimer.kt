package app.dialog

import android.os.CountDownTimer
import app.binding.TitleBinding2
import com.galleren.android.home.fragments.HomeFragment
import com.skydoves.balloon.Balloon
import java.util.concurrent.TimeUnit

/**
 * Ticks every second, showing the remaining time as HH:MM:SS. On finish it dismisses the balloon,
 * then has the fragment refresh its boost info.
 */
class BalloonCountdownTimer(
    private val binding: TitleBinding2,
    private val balloon: Balloon,
    private val fragment: HomeFragment,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000) {

    override fun onFinish() {
        balloon.dismiss()

        fragment.refreshBoostInfo()
    }

    override fun onTick(millisUntilFinished: Long) {
        // Example: 3,725,000 ms gives 1 h, 2 min, 5 s, shown as 01:02:05. Hours are not wrapped at
        // 24.
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished - TimeUnit.HOURS.toMillis(hours))
        val seconds =
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(minutes))

        binding.titleText.text = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }
}
