package com.galleren.android.login

import android.app.Activity
import android.os.Looper
import com.facebook.internal.CallbackManagerImpl
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.testing.RunningBackend
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Google and Facebook sign-in from the Start screen reach their SDK's sign-in screen; no account exists here, so the answer is a failure the screen recovers from. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartySignInTest {
    @get:Rule
    val running = RunningBackend()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun googleSignInOpensGoogleSignInAndAFailedAnswerFreesTheScreen() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val fragment = find(start.supportFragmentManager, StartFragment::class.java)!!
        fragment.binding!!.secondaryButton.performClick()
        idle()
        val started = shadowOf(start).nextStartedActivity
        assertNotNull("an activity was started for the answer", started)
        assertTrue(started.toString(), started.component?.packageName == start.packageName && started.component!!.className.startsWith("com.google.android.gms.auth.api.signin"))
        assertTrue("a third-party sign-in is under way", fragment.viewModel.isThirdPartyLogin)

        // Google answers with no account (cancelled).
        fragment.onActivityResult(149, Activity.RESULT_CANCELED, null)
        idle()
        assertFalse("phone sign-up is open again", fragment.viewModel.isThirdPartyLogin)
    }

    @Test
    fun facebookSignInOpensFacebookLoginAndACancelledAnswerLeavesNoSession() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val fragment = find(start.supportFragmentManager, StartFragment::class.java)!!
        fragment.binding!!.tertiaryButton.performClick()
        idle()
        val started = shadowOf(start).nextStartedActivity
        assertNotNull("an activity was started for the answer", started)
        assertTrue(started.toString(), started.component!!.className.startsWith("com.facebook."))

        fragment.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(fragment.viewModel.isThirdPartyLogin)
        assertTrue(com.facebook.AccessToken.getCurrentAccessToken() == null)
    }
}
