package com.galleren.android.launcher

import android.os.Looper
import com.galleren.android.application.DuaApplication
import com.galleren.android.login.StartActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun aNewUserIsSentFromTheSplashToTheStartScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DuaApplication)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var next = shadowOf(app).nextStartedActivity
        for (i in 0 until 20) {
            if (next != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            next = shadowOf(app).nextStartedActivity
        }
        assertEquals(StartActivity::class.java.name, next?.component?.className)
    }
}
