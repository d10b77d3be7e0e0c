/*
 * Exposes cancelling the countdown timer as a no-argument function.
 */
package app.dialog

class CancelTimerAction(private val timer: BalloonCountdownTimer) : Function0<Unit> {
    override fun invoke() {
        timer.cancel()
    }
}
