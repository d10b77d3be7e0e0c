/*
 * Checks that an account created from a partner token can be given its own e-mail and password
 * through SignInWithSpottedActivity. The test creates that account by posting the token to the
 * backend's auth service and signs in as partner_77, then drives UserDetailsFragment and
 * SixDigitWithSpottedFragment through their bindings and views, typing in the code the backend
 * recorded for the address. A second sign-in with the chosen password shows the change reached the
 * account.
 */
package com.galleren.android.signInWithSpotted

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import analytics2.LogoutSource
import app.aws.AwsInteractor
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.signInWithSpotted.fragments.SixDigitWithSpottedFragment
import com.galleren.android.signInWithSpotted.fragments.UserDetailsFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.galleren.android.views.PinField
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SignInWithSpottedActivityTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    /**
     * Depth-first search of the view tree; the first PinField found in any child ends the search,
     * and null means there is none.
     */
    private fun pinField(view: View): PinField? {
        if (view is PinField) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) pinField(view.getChildAt(i))?.let { return it }
        return null
    }

    @Test
    fun aPartnerAccountSetsUpItsEmailAndPasswordWithTheSentCode() {
        // An account made from a partner token, signed in as the Start screen does it.
        backend.registerPartnerToken("spotted", "tok-setup", "77", null)
        // The token posted with a password and device id creates the account; Generated1! is the
        // password it starts with and signs in with below.
        SignedInUser.http(backend.serviceUrl("auth") + "spotted", "POST", JsonObject().apply {
            addProperty("token", "tok-setup"); addProperty("password", "Generated1!"); addProperty("deviceId", "0123456789abcdef")
        }.toString(), null, null)
        SignedInUser.signIn("partner_77", "Generated1!")

        val email = "setup-" + System.nanoTime() + "@example.com"
        val intent = Intent(RuntimeEnvironment.getApplication(), SignInWithSpottedActivity::class.java).putExtra("SETUP_SOURCE", LogoutSource.POPUP)
        val activity = Robolectric.buildActivity(SignInWithSpottedActivity::class.java, intent).setup().get()
        val fm = activity.supportFragmentManager
        val details = find(fm, UserDetailsFragment::class.java)!!
        // phoneInput takes the e-mail address and codeInput the new password, as the binding names
        // them here.
        details.binding.phoneInput.setText(email)
        details.binding.codeInput.setText("Chosen789!")
        details.binding.nextButton.performClick()

        // A non-null binding means the code fragment's view exists, so its PinField can be
        // searched.
        assertTrue("the code screen opens", SignedInUser.idleUntil { find(fm, SixDigitWithSpottedFragment::class.java)?.binding != null })
        val code = backend.codeSentTo(email)!!
        pinField(find(fm, SixDigitWithSpottedFragment::class.java)!!.requireView())!!.setText(code)
        // The activity finishing is the only sign checked that the code was accepted.
        assertTrue("verified, the screen closes", SignedInUser.idleUntil { activity.isFinishing })

        // The account now signs in with the e-mail's password.
        SignedInUser.signIn("partner_77", "Chosen789!")
        // Signing in with Chosen789! instead of Generated1! shows the password on the account was
        // replaced.
        assertTrue(AwsInteractor.isSignedIn)
    }
}
