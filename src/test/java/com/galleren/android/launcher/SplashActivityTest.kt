package com.galleren.android.launcher

import com.galleren.android.application.DuaApplication
import com.galleren.android.login.StartActivity
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    @Test
    fun aNewUserIsSentFromTheSplashToTheStartScreen() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is DuaApplication)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // the sign-in SDK answers on its own thread: wait in real time too, not only on the main looper's clock
        assertEquals(StartActivity::class.java.name, SignedInUser.nextStartedActivity()?.component?.className)
    }
}
