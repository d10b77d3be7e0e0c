/*
 * Follows phone sign-up from the Start screen. The test checks the Intent the main button starts,
 * builds SignUpActivity from that same Intent, picks a country in the picker's dialog and types a
 * number and password. Once the code screen opens it asks the backend for the reCAPTCHA token and
 * the code that came with the sign-up, types the code in, and reads the user's attributes back
 * from Cognito with GetUser to show the number is stored and verified.
 */
package com.galleren.android.signup

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import app.aws.AwsInteractor
import auth.AuthMethod
import com.galleren.android.login.StartActivity
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.signup.fragment.GenderFragment
import com.galleren.android.signup.fragment.InputPhoneFragment
import com.galleren.android.signup.fragment.VerifyCodeFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SignUpByPhoneTest {
    @get:Rule
    val running = RunningBackend.signedOut()
    private val backend get() = running.server

    @Test
    fun aNewUserPicksACountrySignsUpByPhoneConfirmsTheCodeAndReachesTheProfileSteps() {
        // The Start screen's main button opens sign-up with the phone method.
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        find(start.supportFragmentManager, StartFragment::class.java)!!.binding!!.primaryButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // This Intent is reused as it is below, so SignUpActivity gets exactly the extras
        // StartFragment set.
        val intent: Intent = shadowOf(start).nextStartedActivity
        assertEquals(SignUpActivity::class.java.name, intent.component?.className)
        assertEquals(AuthMethod.PHONE, intent.getSerializableExtra("AuthMethod"))

        val activity = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
        val fm = activity.supportFragmentManager
        val entry = find(fm, InputPhoneFragment::class.java)!!
        val form = entry.binding!!

        // The picker's list: the user picks the United Kingdom, the picker gives +44.
        form.countryPicker.performClick()
        val list = ShadowDialog.getLatestDialog() as AlertDialog
        // Finds the index of the row whose text begins with United Kingdom; first throws if no row
        // matches.
        val uk = (0 until list.listView.adapter.count).first { list.listView.adapter.getItem(it).toString().startsWith("United Kingdom") }
        shadowOf(list).clickOnItem(uk)
        // A unique number: 100 plus nanoTime % 900 gives three digits, so nanoTime ending in 345
        // yields 445 and the field reads 07700 900445.
        form.input2.setText("07700 900" + (100 + System.nanoTime() % 900))
        form.input1.setText("Chosen789!")
        // usernameLiveData holds the number as the view model composed it from the picked calling
        // code and the typed field.
        val phone = entry.viewModel.usernameLiveData.value!!
        // Thirteen characters is +44 plus ten digits, so 07700 900445 must lose its space and
        // leading 0 to become +447700900445.
        assertTrue("the number carries the picked calling code: $phone", phone.startsWith("+44") && phone.length == 13)
        form.submitButton.performClick()

        assertTrue("the code screen opens: " + activity.signUpViewModel.signUpResult.value,
            SignedInUser.idleUntil { find(fm, VerifyCodeFragment::class.java)?.binding != null })
        // Reads what the sign-up sent to the backend under reCaptchaToken, proving the token
        // travelled with the request.
        val token = backend.signUpValidationData(phone, "reCaptchaToken")
        assertTrue("the reCAPTCHA token went with the sign-up: $token", token!!.startsWith("recaptcha-stand-in.signup."))
        val code = backend.codeSentTo(phone)
        assertNotNull("the Cognito stand-in sent an SMS code", code)
        find(fm, VerifyCodeFragment::class.java)!!.binding!!.pinField.setText(code)

        assertTrue("the gender step opens", SignedInUser.idleUntil(30) { find(fm, GenderFragment::class.java)?.view != null })
        // GetUser with the session's access token reads the user from the backend's Cognito
        // service; the Name/Value attribute list is then turned into a map.
        val user = SignedInUser.cognito(backend, "GetUser", JsonObject().apply { addProperty("AccessToken", AwsInteractor.getAccessToken()) })
        val attributes = user.getAsJsonArray("UserAttributes").associate { it.asJsonObject["Name"].asString to it.asJsonObject["Value"].asString }
        assertEquals(phone, attributes["phone_number"])
        // Attribute values are strings, so verification is compared with the text true.
        assertEquals("true", attributes["phone_number_verified"])
    }
}
