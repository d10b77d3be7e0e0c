/*
 * Runs the whole e-mail sign-up against a running backend with no session. SignUpActivity is
 * opened with AuthMethod.EMAIL, the address and password are submitted, the code the backend
 * recorded is typed in, and then each profile step (gender, name, birthday, community, pictures)
 * is filled through its fragment's views, handlers and view models. The picture passes through the
 * gallery and crop results that Robolectric's shadows hand back, is uploaded, and is read back
 * from the bucket on the backend. After HomeActivity starts the profile is fetched from the users
 * API, and a second pass through StartActivity and LoginFragment signs in with the same
 * credentials.
 */
package com.galleren.android.signup

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import app.aws.AwsInteractor
import app.login.LoginFragment
import app.signup.ui.BirthdaySelectionHandler
import auth.AuthMethod
import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.home.HomeActivity
import com.galleren.android.login.StartActivity
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.signup.fragment.BirthdayFragment
import com.galleren.android.signup.fragment.CommunitySignUpFragment
import com.galleren.android.signup.fragment.GenderFragment
import com.galleren.android.signup.fragment.InputEmailFragment
import com.galleren.android.signup.fragment.SignUpNameFragment
import com.galleren.android.signup.fragment.UploadPhotosFragment
import com.galleren.android.signup.fragment.VerifyCodeFragment
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.galleren.android.testing.RunningBackend
import com.yalantis.ucrop.UCrop
import java.io.File
import com.galleren.android.testing.SignedInUser
import com.google.android.material.datepicker.MaterialDatePicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class SignUpByEmailTest {
    /**
     * The rule starts with no session; AwsInteractor.isSignedIn is expected to turn true only once
     * the code is confirmed.
     */
    @get:Rule
    val running = RunningBackend.signedOut()
    private val backend get() = running.server

    /**
     * Advances the main looper's clock one second and runs whatever falls due, so posted work such
     * as fragment changes lands before the next step.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun aNewUserSignsUpByEmailCreatesAProfileLandsOnHomeAndSignsInAgain() {
        // System.nanoTime makes the address new on each run, so the sign-up never meets an
        // existing account.
        val email = "new-" + System.nanoTime() + "@example.com"
        val password = "Chosen789!"
        // As StartFragment opens sign-up, with the e-mail method.
        val intent = Intent(RuntimeEnvironment.getApplication(), SignUpActivity::class.java).putExtra("AuthMethod", AuthMethod.EMAIL)
        val activity = Robolectric.buildActivity(SignUpActivity::class.java, intent).setup().get()
        val fm = activity.supportFragmentManager

        val entry = find(fm, InputEmailFragment::class.java)!!
        entry.binding!!.emailInput.setText(email)
        entry.binding!!.passwordInput.setText(password)
        entry.binding!!.nextButton.performClick()

        // The result is kept so the assert message can carry signUpResult, telling why the code
        // screen did not open if it fails.
        val opened = SignedInUser.idleUntil { find(fm, VerifyCodeFragment::class.java)?.binding != null }
        assertTrue("the code screen opens: " + activity.signUpViewModel.signUpResult.value, opened)
        val code = backend.codeSentTo(email)
        assertNotNull("the Cognito stand-in sent a sign-up code", code)
        find(fm, VerifyCodeFragment::class.java)!!.binding!!.pinField.setText(code)

        // Confirmed and signed in, the profile steps follow: gender, name, birthday, community, pictures.
        assertTrue("the gender step opens", SignedInUser.idleUntil(30) { find(fm, GenderFragment::class.java)?.view != null })
        // Reaching the gender step means the code was confirmed and the app signed in by itself,
        // with no sign-in step driven by the test.
        assertTrue(AwsInteractor.isSignedIn)
        val gender = find(fm, GenderFragment::class.java)!!
        // rightCard picks a gender and actionButton moves on; each click is followed by an idle so
        // the next fragment is in place before it is looked up.
        gender.requireView().findViewById<android.view.View>(com.galleren.android.R.id.rightCard).performClick()
        idle()
        gender.requireView().findViewById<android.view.View>(com.galleren.android.R.id.actionButton).performClick()
        idle()

        val name = find(fm, SignUpNameFragment::class.java)!!
        name.requireView().findViewById<android.widget.EditText>(com.galleren.android.R.id.inputText).setText("Emma")
        idle()
        name.requireView().findViewById<android.view.View>(com.galleren.android.R.id.submitButton).performClick()
        idle()

        val birthday = find(fm, BirthdayFragment::class.java)!!
        birthday.requireView().findViewById<android.view.View>(com.galleren.android.R.id.subtitle).performClick()
        idle()
        // The date picker is found by its DATE_PICKER tag in the birthday fragment's child
        // manager, not the activity's.
        val picker = birthday.childFragmentManager.findFragmentByTag("DATE_PICKER") as MaterialDatePicker<*>
        // The picker's OK hands the chosen day to the app's handler.
        BirthdaySelectionHandler(birthday)(Calendar.getInstance().apply { set(1995, Calendar.MAY, 15) }.timeInMillis)
        // The picker's own button is never pressed, so it is dismissed by hand after the date (15
        // May 1995; Calendar months count from zero, which MAY accounts for) was handed to the
        // handler directly.
        picker.dismiss()
        idle()
        birthday.requireView().findViewById<android.view.View>(com.galleren.android.R.id.actionButton).performClick()
        idle()

        val community = find(fm, CommunitySignUpFragment::class.java)!!
        // The community list arrives from the backend, so it is polled until non-empty before the
        // first entry is taken.
        SignedInUser.idleUntil { !activity.signUpViewModel.communitiesList.value.isNullOrEmpty() }
        val chosen: CommunityInfo = activity.signUpViewModel.communitiesList.value!!.first()
        // The choice is handed straight to CommunitySelectionHandler rather than through a tap on
        // the list's views.
        app.signup.ui.CommunitySelectionHandler(community)(chosen)
        community.binding!!.actionButton.performClick()

        assertTrue("the pictures step opens", SignedInUser.idleUntil { find(fm, UploadPhotosFragment::class.java)?.view != null })
        val photos = find(fm, UploadPhotosFragment::class.java)!!
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
        photos.binding.retryButton.performClick()
        idle()
        // The picture sheet lives in the pictures fragment's child manager, shown once the
        // permission is granted and retryButton clicked.
        val sheet = find(photos.childFragmentManager, ChoosePicturesBottomSheet::class.java)!!
        // The gallery hands back a picture, then the crop screen its cropped copy.
        sheet.binding!!.button1.performClick()
        // A 300 by 400 JPEG of one colour written to the cache directory serves as the picture the
        // gallery returns.
        val picked = File(activity.cacheDir, "picked.jpg")
        Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 150, 120)) }
            .compress(Bitmap.CompressFormat.JPEG, 90, picked.outputStream())
        // nextStartedActivityForResult takes the gallery request started by button1, and
        // receiveResult answers it with the file's URI as if a picture were chosen.
        val gallery = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        idle()
        val crop = shadowOf(activity).nextStartedActivityForResult
        // The crop request names where its output must go; the picked file is copied there so the
        // URI handed back points at a real file.
        val cropped = crop.intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        picked.copyTo(File(cropped.path!!))
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
        idle()
        sheet.binding!!.actionButton.performClick()
        // Uploaded to the S3 stand-in through the AWS SDK, then checked by the backend.
        assertTrue("the upload's result: " + photos.uploadViewModel.uploadProgress.value,
            SignedInUser.idleUntil(60) { photos.uploadViewModel.uploadResults.value.orEmpty().isNotEmpty() })
        val key = photos.uploadViewModel.uploadResults.value!!.first().key
        // The uploaded key is fetched from the bucket path with no token; a non-empty body shows
        // the file arrived.
        assertTrue("the picture is in the bucket: $key", SignedInUser.http(backend.baseUrl() + "/standin-bucket/" + key, "GET", null, null, null).isNotEmpty())
        // Empties the application's queue of started activities, so the next one read is the one
        // sendButton starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit // the picker's screens
        photos.binding.sendButton.performClick()

        assertEquals(HomeActivity::class.java.name, SignedInUser.nextStartedActivity()?.component?.className)
        val profile = SignedInUser.http(backend.serviceUrl("users-api") + "users/current", "GET", null, "Bearer " + AwsInteractor.getAccessToken(), null)
        // The profile JSON must carry both the name typed in and the id of the community chosen.
        assertTrue("the profile sent: $profile", profile.contains("\"Emma\"") && profile.contains(chosen.id!!))

        // A returning user: signed out, signs in with the same e-mail and password and finds the profile.
        AwsInteractor.mobileClient.signOut()
        // A fresh StartActivity after signOut; its actionButton leads to LoginFragment, not to
        // sign-up.
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        find(start.supportFragmentManager, StartFragment::class.java)!!.binding!!.actionButton.performClick()
        idle()
        val login = find(start.supportFragmentManager, LoginFragment::class.java)!!
        login.binding!!.emailInput.setText(email)
        login.binding!!.passwordInput.setText(password)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        login.binding!!.nextButton.performClick()
        // Landing on HomeActivity again shows the account and profile outlive the sign-out.
        assertEquals(HomeActivity::class.java.name, SignedInUser.nextStartedActivity()?.component?.className)
    }
}
