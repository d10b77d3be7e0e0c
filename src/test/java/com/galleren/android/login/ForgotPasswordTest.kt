/*
 * Runs the forgotten password flow from the Start screen against the running backend.
 * openCodeScreen walks through login, the forgot password pager, the email entry and the new
 * password, then returns the code the backend sent. The first test types that code into the code
 * screen. The second delivers it through a link opened by SplashActivity. Both expect HomeActivity
 * to start next.
 */
package com.galleren.android.login

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import app.aws.AwsInteractor
import app.login.LoginFragment
import app.login.forgotpass.ForgotPassEmailFragment
import com.galleren.android.home.HomeActivity
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.login.fragments.forgotpass.ForgotPass6DigitCodeFragment
import com.galleren.android.login.fragments.forgotpass.ForgotPassNewPassFragment
import com.galleren.android.login.fragments.forgotpass.ForgotPasswordFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ForgotPasswordTest {
    /**
     * A new rule per test method, so each test gets its own backend.
     */
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    /**
     * Advances the main looper's clock by the given number of seconds, one by default, and runs
     * every task that falls due within it.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Depth-first search for the first ViewPager2. runCatching swallows the exception from a
     * subtree without a pager, and the non-local return exits as soon as one is found.
     */
    private fun pager(view: View): ViewPager2 {
        if (view is ViewPager2) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) runCatching { return pager(view.getChildAt(i)) }
        // Reached only when neither this view nor any descendant is a ViewPager2.
        throw NoSuchElementException("no pager")
    }

    /** From the Start screen to the reset code's screen, the new password chosen; returns the code sent. */
    private fun openCodeScreen(user: SignedInUser.User, fm: androidx.fragment.app.FragmentManager): String {
        // The Start screen's action button leads to LoginFragment. Each tap is followed by an idle
        // so the navigation completes before the next lookup.
        find(fm, StartFragment::class.java)!!.binding!!.actionButton.performClick()
        idle()
        find(fm, LoginFragment::class.java)!!.binding!!.forgot.performClick()
        idle()
        val forgot = find(fm, ForgotPasswordFragment::class.java)!!
        // Jumps straight to page 1 without smooth scrolling, so the email fragment is created at
        // once.
        pager(forgot.requireView()).setCurrentItem(1, false)
        idle()
        val email = find(fm, ForgotPassEmailFragment::class.java)!!
        // The idle after setText lets the text observers run before submit is tapped.
        email.binding!!.input.setText(user.email)
        idle()
        email.binding!!.submitButton.performClick()
        idle()
        val newPass = find(fm, ForgotPassNewPassFragment::class.java)!!
        // The new password is chosen before the code is entered, so the code screen is the last
        // step.
        newPass.binding!!.inputField.setText("Renewed456!")
        idle()
        newPass.binding!!.submitButton.performClick()
        // idleUntil with its default limit waits until the code screen's binding exists.
        SignedInUser.idleUntil { find(fm, ForgotPass6DigitCodeFragment::class.java)?.binding != null }
        // The code is read from the backend's record of what it sent to this email.
        val code = backend.codeSentTo(user.email)
        assertNotNull("the backend sent a reset code", code)
        // The code cannot be null here, because assertNotNull has already passed.
        return code!!
    }

    @Test
    fun aForgottenPasswordIsResetWithTheEmailedCodeAndTheUserLandsOnHome() {
        val user = SignedInUser.create(backend)
        // Signing out makes StartActivity show the signed-out Start screen.
        AwsInteractor.mobileClient.signOut()

        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val fm = start.supportFragmentManager
        val code = openCodeScreen(user, fm)
        // Filling the code field alone completes the reset. No submit button is tapped.
        find(fm, ForgotPass6DigitCodeFragment::class.java)!!.binding!!.squareField.setText(code)

        // The next started activity is read from the application, and the reset must end on
        // HomeActivity.
        val next = SignedInUser.nextStartedActivity()
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun theCodeLinkOfTheResetMailFillsTheCodeAndTheUserLandsOnHome() {
        val user = SignedInUser.create(backend)
        AwsInteractor.mobileClient.signOut()
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val code = openCodeScreen(user, start.supportFragmentManager)

        // The link in the mail opens the app over the code screen: the splash hands the code on and closes.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app.example/app/forgot?code=$code"))
        // The splash is built with the link as its intent. Only create is run, so its handling
        // happens in onCreate.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link)
        // Marking the splash as not the task root makes it behave as if opened over the running
        // app.
        shadowOf(splash.get()).setIsTaskRoot(false)
        splash.create()

        // The code handed on from the link must complete the reset and start HomeActivity, without
        // the field being typed.
        val next = SignedInUser.nextStartedActivity()
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
    }
}
