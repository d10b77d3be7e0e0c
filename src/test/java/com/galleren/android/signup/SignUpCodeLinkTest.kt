/*
 * Checks that opening the link in the sign-up mail confirms a pending e-mail sign-up. The code
 * screen is reached as in the e-mail flow, then SplashActivity is created with an ACTION_VIEW
 * Intent whose code query parameter carries the code the backend recorded. The splash, told it is
 * not the task root, finishes after create, and the SignUpActivity still open underneath moves on
 * to the profile steps with the session's username set to the address.
 */
package com.galleren.android.signup

import android.content.Intent
import android.net.Uri
import app.aws.AwsInteractor
import auth.AuthMethod
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.signup.fragment.GenderFragment
import com.galleren.android.signup.fragment.InputEmailFragment
import com.galleren.android.signup.fragment.VerifyCodeFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SignUpCodeLinkTest {
    @get:Rule
    val running = RunningBackend.signedOut()
    private val backend get() = running.server

    @Test
    fun theCodeLinkOfTheSignUpMailFillsTheCodeAndConfirmsTheAccount() {
        val email = "link-" + System.nanoTime() + "@example.com"
        val intent = Intent(RuntimeEnvironment.getApplication(), SignUpActivity::class.java).putExtra("AuthMethod", AuthMethod.EMAIL)
        val activity = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
        val fm = activity.supportFragmentManager
        val entry = find(fm, InputEmailFragment::class.java)!!
        entry.binding!!.emailInput.setText(email)
        entry.binding!!.passwordInput.setText("Chosen789!")
        entry.binding!!.nextButton.performClick()
        assertTrue("the code screen opens", SignedInUser.idleUntil { find(fm, VerifyCodeFragment::class.java)?.binding != null })
        // The code the backend recorded for the address is what the mail's link would carry.
        val code = backend.codeSentTo(email)!!

        // The link in the mail opens the app over the code screen: the splash hands the code on and closes.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/app/sign-up?code=$code"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link)
        // Set before create so the splash sees another activity beneath it, as when the app is
        // already open on the code screen.
        shadowOf(splash.get()).setIsTaskRoot(false)
        splash.create()
        // create() alone is enough for the splash to hand on the code and finish; it is never
        // started or resumed.
        assertTrue(splash.get().isFinishing)

        assertTrue("confirmed, the profile steps open", SignedInUser.idleUntil(30) { find(fm, GenderFragment::class.java)?.view != null })
        // The session's username is the address itself, the one submitted on the entry screen.
        assertEquals(email, AwsInteractor.mobileClient.username)
    }
}
