/*
 * Run as a coroutine, registers a FragmentObserver with argument 3 on the activity's
 * splashFinished, with the activity as owner.
 */
package app.splash

import app.chat.ui2.FragmentObserver
import com.galleren.android.launcher.SplashActivity
import kotlinx.coroutines.CoroutineScope

class OpenCreateProfileCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        this.activity.splashFinished.observe(this.activity, FragmentObserver(this.activity, 3))
    }
}
