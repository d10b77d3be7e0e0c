/*
 * Run as a coroutine, subscribes a ScreenObserver with argument 1 to the user repository's profile
 * stream, using the splash activity as owner.
 */
package app.splash

import app.home.callbacks.ScreenObserver
import com.galleren.android.launcher.SplashActivity
import kotlinx.coroutines.CoroutineScope

class UserProfileCoroutine(private val activity: SplashActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        this.activity.userRepository
            .observeUserProfile()
            .observe(this.activity, ScreenObserver(this.activity, 1))
    }
}
