/*
 * Checks sign-up through a partner link carrying a token against a signed-out backend. The backend
 * is told which token belongs to which partner id and email. StartActivity is shown first, and a
 * SplashActivity holding the link is created over it, hands the token on and finishes. Three
 * outcomes are covered: a new account goes to SignUpActivity, an unknown token fails and a later
 * valid one still works, and an existing account is offered sign-in with email.
 */
package com.galleren.android.login

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import app.aws.AwsInteractor
import com.galleren.android.R
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.login.models.SignUpWithSpottedEntity
import com.galleren.android.signup.SignUpActivity
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpottedTokenSignUpTest {
    /**
     * The signed-out variant of the rule, so the link itself has to sign the user in.
     */
    @get:Rule
    val running = RunningBackend.signedOut()
    private val backend get() = running.server

    @Test
    fun aPartnerLinkWithATokenSignsUpAndOpensTheProfileSteps() {
        val token = "tok-link"
        // Registers the token for partner id 42 with a unique email. System.nanoTime keeps the
        // email from clashing with accounts from other runs.
        backend.registerPartnerToken("spotted", token, "42", "spotted-" + System.nanoTime() + "@example.com")

        // StartActivity is running first, so the link lands on top of the Start screen as it would
        // from a mail.
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        assertNotNull(find(start.supportFragmentManager, StartFragment::class.java)?.binding)
        // The partner's link opens on top of the Start screen: the splash hands its token on and closes.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/app?token=$token"))
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link)
        // Not being the task root makes the splash treat itself as opened over the running app and
        // finish.
        shadowOf(splash.get()).setIsTaskRoot(false)
        splash.create()
        assertTrue(splash.get().isFinishing)

        val next = SignedInUser.nextStartedActivity()
        assertEquals(SignUpActivity::class.java.name, next?.component?.className)
        // The sign-up intent asks to go straight to the profile steps and carries the partner's
        // data.
        assertTrue(next!!.getBooleanExtra("directToProfile", false))
        val entity = next!!.getParcelableExtra<SignUpWithSpottedEntity>("spottedData")!!
        // The username is built from the partner id registered above: id 42 gives partner_42.
        assertEquals("partner_42", entity.username)
        // The link both signs up and signs in, so the client is signed in under the new username.
        assertTrue(AwsInteractor.isSignedIn)
        assertEquals("partner_42", AwsInteractor.mobileClient.username)
    }

    /** The partner's link opens on top of the Start screen; the splash hands its token on and closes. */
    private fun openPartnerLink(token: String) {
        // Builds the splash with a view intent for the partner link, runs only create, and
        // requires it to finish.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/app?token=$token")))
        shadowOf(splash.get()).setIsTaskRoot(false)
        splash.create()
        assertTrue(splash.get().isFinishing)
    }

    @Test
    fun aFreshLinkSignsUpAfterALinkWithAnInvalidTokenFailed() {
        val token = "tok-fresh"
        backend.registerPartnerToken("spotted", token, "43", "spotted-" + System.nanoTime() + "@example.com")
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val fragment = find(start.supportFragmentManager, StartFragment::class.java)!!

        // An old link whose token the partner does not honour: the sign-up fails and the progress bar goes.
        openPartnerLink("tok-expired")
        // The second link is opened only after the first failure has been handled, shown by the
        // loading bar being hidden.
        assertTrue(SignedInUser.idleUntil { fragment.binding!!.loadingBar.visibility == View.GONE })

        // A valid token after the failed one must still lead to sign-up. This means the failure
        // left nothing that blocks a later link.
        openPartnerLink(token)
        val next = SignedInUser.nextStartedActivity()
        assertEquals(SignUpActivity::class.java.name, next?.component?.className)
        // Partner id 43 gives the username partner_43.
        assertEquals("partner_43", next!!.getParcelableExtra<SignUpWithSpottedEntity>("spottedData")!!.username)
    }

    @Test
    fun aLinkForAnExistingAccountOffersSignInAndContinueWithEmailOpensIt() {
        // A unique email, so the account created next is new to this backend.
        val email = "spotted-" + System.nanoTime() + "@example.com"
        // The account exists before the token is registered for its email, so the link meets an
        // existing account.
        SignedInUser.createAccount(backend, email, "Secret123!")
        backend.registerPartnerToken("spotted", "tok-known", "44", email)
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val fragment = find(start.supportFragmentManager, StartFragment::class.java)!!
        // Remembers the destination before the link, so a change of destination can be detected
        // afterwards.
        val before = fragment.navController.currentDestination?.id

        openPartnerLink("tok-known")
        // An existing account makes the Start fragment show ContinueToSignInDialog instead of
        // starting sign-up.
        assertTrue(SignedInUser.idleUntil { fragment.childFragmentManager.findFragmentByTag("ContinueToSignInDialog")?.view != null })
        val dialog = fragment.childFragmentManager.findFragmentByTag("ContinueToSignInDialog")!!
        // The secondary button is the "continue with email" choice named in the test.
        dialog.requireView().findViewById<Button>(R.id.secondaryButton).performClick()
        SignedInUser.idleUntil { fragment.navController.currentDestination?.id != before }
        // A destination different from the remembered one shows that the button navigated away
        // from the Start screen.
        assertNotEquals(before, fragment.navController.currentDestination?.id)
    }
}
