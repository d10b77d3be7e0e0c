/*
 * Drives the settings screens' verification flows in Robolectric against a running backend with a
 * signed-in user. Each test types into the real views, lets the looper run through
 * SignedInUser.idleUntil, reads the code the backend recorded for the number or address, and types
 * it into the PinField. Success is read back from the account itself, fetched over HTTP with the
 * session's access token, rather than from what the screens show. The rule gives every test the
 * session that both the screens and account() use.
 */
package com.galleren.android.settings

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import app.settings.items.SettingsItemType
import app.aws.AwsInteractor
import com.galleren.android.testing.RunningBackend
import com.google.gson.JsonParser
import com.galleren.android.settings.fragments.SettingsFragment
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.settings.fragments.verify_account.AccountVerificationFragment
import com.galleren.android.settings.fragments.verify_account.VerifyAccountCodeFragment
import com.galleren.android.settings.fragments.verify_account.VerifyEmailFragment
import com.galleren.android.testing.SignedInUser
import com.galleren.android.views.PinField
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VerifyAccountTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }
    private val backend get() = running.server

    /**
     * Fetches the current account from the users API with the session's bearer token and parses it
     * as a JSON object; a reply that is not a JSON object makes this call throw.
     */
    private fun account() = JsonParser.parseString(SignedInUser.http(backend.serviceUrl("users-api") + "accounts/current", "GET", null,
        "Bearer " + AwsInteractor.getAccessToken(), null)).asJsonObject

    /** Phone verification: the number gets a code by SMS, the code typed in verifies the number on the account. */
    @Test
    fun aPhoneNumberIsVerifiedWithTheCodeSent() {
        // Opens settings straight at the phone-verification screen by name, skipping the settings
        // home.
        val activity = SettingsScreens.open("Phone_Verification")
        val views = SettingsScreens.views(SettingsScreens.current(activity).requireView())
        // Calling code 49 and the local number typed below make up +4915123456789, the exact
        // string the backend and the account are checked for.
        views.filterIsInstance<CountryCodePicker>().first().setCountryForPhoneCode(49)
        // The first EditText that is not a PinField is the number field; the PinField has to be
        // excluded because it is an EditText as well.
        views.filterIsInstance<EditText>().first { it !is PinField }.setText("15123456789")
        // The predicate never holds, so this only lets the main looper run for the whole wait
        // before the editor action is sent.
        SignedInUser.idleUntil(1) { false }
        // the keyboard's action key submits as the activity's button does
        views.filterIsInstance<EditText>().first { it !is PinField }.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        // The code is polled for to give the request time to reach the backend; the full number
        // with its calling code is the key it is looked up by.
        assertTrue("a code is sent", SignedInUser.idleUntil(5) { backend.codeSentTo("+4915123456789") != null })
        assertTrue(SignedInUser.idleUntil(5) { SettingsScreens.current(activity) is VerifyAccountCodeFragment })

        // No button is pressed: setting the PinField's text is the only input given before the
        // account is checked.
        SettingsScreens.views(SettingsScreens.current(activity).requireView()).filterIsInstance<PinField>().first()
            .setText(backend.codeSentTo("+4915123456789"))
        // A missing or JSON-null phone reads as null through the safe calls, so the poll keeps
        // waiting instead of throwing.
        assertTrue("the number is verified on the account",
            SignedInUser.idleUntil(5) { account().get("phone")?.takeIf { !it.isJsonNull }?.asString == "+4915123456789" })
    }

    /** Account settings' e-mail card: the new address typed in gets a code, the code typed in verifies it on the account. */
    @Test
    fun aNewEmailAddressIsVerifiedWithTheCodeSent() {
        val activity = SettingsScreens.open(null)
        SettingsScreens.tapRow(activity, SettingsItemType.ACCOUNT_SETTINGS)
        val account = SettingsScreens.current(activity) as AccountSettingsFragment
        // Clicking the e-mail card is what leads to VerifyEmailFragment, checked after one idle.
        account.binding.cardEmail.performClick()
        SignedInUser.idleUntil(1) { false }
        assertTrue(SettingsScreens.current(activity) is VerifyEmailFragment)
        val input = SettingsScreens.views(SettingsScreens.current(activity).requireView()).filterIsInstance<EditText>().first()
        input.setText("new-address@example.com")
        SignedInUser.idleUntil(1) { false }
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertTrue("a code is sent to the new address", SignedInUser.idleUntil(5) { backend.codeSentTo("new-address@example.com") != null })
        assertTrue("the code screen", SignedInUser.idleUntil(5) { SettingsScreens.current(activity) is VerifyAccountCodeFragment })

        SettingsScreens.views(SettingsScreens.current(activity).requireView()).filterIsInstance<PinField>().first()
            .setText(backend.codeSentTo("new-address@example.com"))
        assertTrue("the address is verified on the account",
            SignedInUser.idleUntil(5) { account().get("email")?.takeIf { !it.isJsonNull }?.asString == "new-address@example.com" })
        // Once the address is verified the flow ends on the settings home, not on account
        // settings.
        assertTrue("back on the settings home", SignedInUser.idleUntil(5) { SettingsScreens.current(activity) is SettingsFragment })
    }

    /** The verify-your-profile screen of a user whose picture is not verified does not call the account verified. */
    @Test
    fun anUnverifiedUserIsNotShownAsVerified() {
        val activity = SettingsScreens.open(null)
        SettingsScreens.tapRow(activity, SettingsItemType.VERIFY_YOUR_PROFILE)
        val screen = SettingsScreens.current(activity) as AccountVerificationFragment
        // The title is compared with the string resource, so only which string is shown matters,
        // not its wording.
        assertEquals(activity.getString(com.galleren.android.R.string.title_not_verified_profile), screen.binding.primaryText.text.toString())
    }
}
