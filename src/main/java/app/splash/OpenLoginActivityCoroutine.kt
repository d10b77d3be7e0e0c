/*
 * Run as a coroutine, registers a ScreenObserver2 with argument 2 on the activity's
 * splashFinished, with the activity as owner.
 */
package app.splash

import app.home.callbacks.ScreenObserver2
import com.galleren.android.launcher.SplashActivity
import kotlinx.coroutines.CoroutineScope

class OpenLoginActivityCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        this.activity.splashFinished.observe(this.activity, ScreenObserver2(this.activity, 2))
    }
}
