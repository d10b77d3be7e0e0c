/*
 * Each test opens SignUpActivity for e-mail and drives one refusal, then checks what shows on
 * screen, whether the backend recorded a code, and whether a session exists. open, submit and
 * atTheCodeScreen build the shared start, and latestDialogMessage reads the text of the dialog on
 * screen so refusals are compared with the app's string resources.
 */
package com.galleren.android.signup

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.aws.AwsInteractor
import auth.AuthMethod
import com.galleren.android.R
import com.galleren.android.aws.models.LoginModel
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.signup.fragment.InputEmailFragment
import com.galleren.android.signup.fragment.VerifyCodeFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import signup.viewmodel.SignInResultHandler

/** The rules sign-up by e-mail checks: a wrong code, an invalid field, an account that exists already, a failed sign-in. */
@RunWith(RobolectricTestRunner::class)
class SignUpRulesTest {
    @get:Rule
    val running = RunningBackend.signedOut()
    private val backend get() = running.server

    /**
     * Built and set up with AuthMethod.EMAIL, so InputEmailFragment is the first screen submit can
     * find.
     */
    private fun open(): SignUpActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SignUpActivity::class.java).putExtra("AuthMethod", AuthMethod.EMAIL)
        return Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
    }

    /**
     * Only fills and clicks; nothing here waits, so callers idle or poll afterwards.
     */
    private fun submit(activity: SignUpActivity, email: String, password: String) {
        val entry = find(activity.supportFragmentManager, InputEmailFragment::class.java)!!
        entry.binding!!.emailInput.setText(email)
        entry.binding!!.passwordInput.setText(password)
        entry.binding!!.nextButton.performClick()
    }

    /** A new address (prefix + a unique number) is submitted with a valid password, and the code screen opens. */
    private fun atTheCodeScreen(prefix: String): Pair<SignUpActivity, String> {
        val activity = open()
        val email = prefix + System.nanoTime() + "@example.com"
        submit(activity, email, "Chosen789!")
        assertTrue(SignedInUser.idleUntil { find(activity.supportFragmentManager, VerifyCodeFragment::class.java)?.binding != null })
        return Pair(activity, email)
    }

    /**
     * Null when no dialog was shown, when the latest is no longer showing, or when it has no
     * message view, so polls on it simply keep waiting.
     */
    private fun latestDialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aWrongCodeIsRefusedWithAMessageAndLeavesTheUserSignedOut() {
        val (activity, email) = atTheCodeScreen("wrong-code-")
        // The wrong code is chosen to differ from the sent one: 000000, unless that is the code,
        // then 111111.
        val wrong = if (backend.codeSentTo(email) == "000000") "111111" else "000000"
        find(activity.supportFragmentManager, VerifyCodeFragment::class.java)!!.binding!!.pinField.setText(wrong)

        val expected = activity.getString(R.string.wrong_verification_code)
        // Polled by message text, since the dialog appears only after the backend answers the
        // code.
        assertTrue("the wrong-code message shows", SignedInUser.idleUntil { latestDialogMessage() == expected })
        assertFalse(AwsInteractor.isSignedIn)
    }

    @Test
    fun anInvalidAddressOrPasswordIsMarkedAndNothingIsSent() {
        val activity = open()
        submit(activity, "not-an-address", "Chosen789!")
        // Nothing is expected to happen, so the wait only gives any request time to reach the
        // backend.
        SignedInUser.idleUntil(2) { false }
        val entry = find(activity.supportFragmentManager, InputEmailFragment::class.java)!!
        assertEquals(View.VISIBLE, entry.binding!!.titleText.visibility)
        assertEquals(activity.getString(R.string.login_email_wrong_format), entry.binding!!.titleText.text.toString())
        // No code recorded for the malformed address shows no sign-up request was made.
        assertNull(backend.codeSentTo("not-an-address"))

        // A password without a digit breaks the password rule: no sign-up either.
        val email = "weak-" + System.nanoTime() + "@example.com"
        submit(activity, email, "nodigits")
        SignedInUser.idleUntil(2) { false }
        assertNull("no code was sent", backend.codeSentTo(email))
        // find returns null here, so the flow never left the entry screen.
        assertTrue(find(activity.supportFragmentManager, VerifyCodeFragment::class.java) == null)
    }

    @Test
    fun anAddressThatHasAnAccountAlreadyIsRefused() {
        val email = "taken-" + System.nanoTime() + "@example.com"
        // The address gets an account on the backend before the app tries to sign it up.
        SignedInUser.createAccount(backend, email, "Secret123!")
        val activity = open()
        submit(activity, email, "Chosen789!")

        // account_already_exists_phone is the message expected, even in the e-mail flow.
        val expected = activity.getString(R.string.account_already_exists_phone)
        assertTrue("the account-exists message shows", SignedInUser.idleUntil { latestDialogMessage() == expected })
        assertTrue(find(activity.supportFragmentManager, VerifyCodeFragment::class.java) == null)
    }

    @Test
    fun aSignInThatFailsAfterTheCodeShowsAMessage() {
        val (activity, email) = atTheCodeScreen("sign-in-fails-")
        // The sign-in that follows a confirmed code (as SignUpCallback starts it), with the network gone.
        backend.stop()
        // The sign-in is started directly, with a handler built on the activity's signUpViewModel
        // so its failure reaches this screen.
        AwsInteractor.signIn(LoginModel(email, "Chosen789!", AuthMethod.EMAIL), SignInResultHandler(activity.signUpViewModel))

        val expected = activity.getString(R.string.smthg_went_wrong)
        // The longest wait in these tests leaves the failing request time to give up before the
        // message shows.
        assertTrue("the failure message shows", SignedInUser.idleUntil(300) { latestDialogMessage() == expected })
        assertFalse(AwsInteractor.isSignedIn)
    }
}
