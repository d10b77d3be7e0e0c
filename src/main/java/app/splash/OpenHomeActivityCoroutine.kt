/*
 * Run as a coroutine, registers a SwitchingObserver with argument 2 on the activity's
 * splashFinished, with the activity as owner.
 */
package app.splash

import app.home.callbacks.SwitchingObserver
import com.galleren.android.launcher.SplashActivity
import kotlinx.coroutines.CoroutineScope

class OpenHomeActivityCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        this.activity.splashFinished.observe(this.activity, SwitchingObserver(this.activity, 2))
    }
}
