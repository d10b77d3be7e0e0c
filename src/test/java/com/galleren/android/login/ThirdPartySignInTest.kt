/*
 * Presses the Google and Facebook buttons on StartFragment and checks the intent each one starts.
 * The answer is then fed straight into the fragment's onActivityResult, and the view model's
 * isThirdPartyLogin flag must fall back to false. The age tests skip the Facebook screens: a
 * helper registers a partner token on the backend, sets the flag, and hands
 * FacebookProfileCallback a profile JSON with a chosen birthday.
 */
package com.galleren.android.login

import android.app.Activity
import android.os.Looper
import app.login.FacebookLoginCallback
import app.login.FacebookProfileCallback
import com.facebook.AccessToken
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginResult
import com.galleren.android.R
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.testing.RunningBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Calendar

/** Google and Facebook sign-in from the Start screen reach their SDK's sign-in screen; no account exists here, so the answer is a failure the screen recovers from. */
@RunWith(RobolectricTestRunner::class)
class ThirdPartySignInTest {
    @get:Rule
    val running = RunningBackend()

    /**
     * Runs one second of the paused main looper's tasks; every step that triggers work is followed
     * by it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun googleSignInOpensGoogleSignInAndAFailedAnswerFreesTheScreen() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val fragment = find(start.supportFragmentManager, StartFragment::class.java)!!
        fragment.binding!!.secondaryButton.performClick()
        idle()
        // Takes the intent the activity recorded as started and removes it from the shadow's
        // queue.
        val started = shadowOf(start).nextStartedActivity
        assertNotNull("an activity was started for the answer", started)
        // The started component must be in the app's own package, with a class name under the
        // Google sign-in package.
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

        // The request code comes from the Facebook SDK's Login offset, so the fragment routes this
        // result the way it would route the Facebook screen's answer.
        fragment.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), Activity.RESULT_CANCELED, null)
        idle()
        assertFalse(fragment.viewModel.isThirdPartyLogin)
        // A cancelled answer must leave no current Facebook access token behind.
        assertTrue(com.facebook.AccessToken.getCurrentAccessToken() == null)
    }

    /** Facebook's profile answer for a signed-in Facebook user whose birthday is [yearsAgo] years ago today. */
    private fun facebookProfileWithBirthday(yearsAgo: Int): StartFragment {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val fragment = find(start.supportFragmentManager, StartFragment::class.java)!!
        // nanoTime makes the id, and with it the token, distinct on every call.
        val id = "fb-" + System.nanoTime()
        // Registers the token with the backend as a Facebook partner token for this id, so the
        // callback's token and id go together.
        running.server.registerPartnerToken("facebook", "token-$id", id, null)
        val token = AccessToken("token-$id", "app", id, emptyList(), emptyList(), emptyList(), null, null, null, null)
        // Today's month and day, moved back yearsAgo years. With 18 the birthday is exactly 18
        // years before today; with 17 it falls a year short.
        val birthday = Calendar.getInstance().apply { add(Calendar.YEAR, -yearsAgo) }
        fragment.viewModel.isThirdPartyLogin = true
        // The callback chain is built by hand around the token, and onCompleted receives a profile
        // JSON with the id and the birthday in MM/dd/yyyy form.
        FacebookProfileCallback(fragment, LoginResult(token, null, setOf(), setOf()), FacebookLoginCallback(fragment))
            .onCompleted(JSONObject().put("id", id).put("birthday", SimpleDateFormat("MM/dd/yyyy").format(birthday.time)), null)
        idle()
        return fragment
    }

    @Test
    fun aFacebookUserUnder18IsRefused() {
        // At 17 years the user is refused: the toast shows and the sign-in flag is reset.
        val fragment = facebookProfileWithBirthday(17)
        assertEquals(fragment.getString(R.string.being_18_is_required), ShadowToast.getTextOfLatestToast())
        assertFalse(fragment.viewModel.isThirdPartyLogin)
    }

    @Test
    fun aFacebookUserWhoTurns18TodayIsLetIn() {
        // Turning exactly 18 today passes: no toast appears, and the birthday is kept on the
        // third-party user.
        val fragment = facebookProfileWithBirthday(18)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertNotNull(fragment.viewModel.thirdPartyUser?.birthday)
    }
}
