/*
 * Runs the sign-up screen flow. On creation it builds its injection component and restores the
 * stored auth method. It then picks the navigation start screen from intent extras and fills the
 * shared sign-up view model, either from saved state or from third-party or spotted sign-up data
 * in the intent. View model events move navigation forward or open the home screen, while activity
 * and permission results are passed into the picture view model as events. The keys written in
 * onSaveInstanceState must match the ones read in onCreate, and a reCAPTCHA handle is opened on
 * creation and closed on destroy.
 */
package com.galleren.android.signup

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import db.MiscHelpers
import app.signup2.PolicyDialogListener
import app.ui.bottomsheet.TermsBottomSheetFragment
import auth.AuthMethod
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.login.models.SignUpWithSpottedEntity
import com.galleren.android.login.models.ThirdPartyUserData
import com.galleren.android.signup.models.ImageModel
import com.galleren.android.signup.models.ImageResult
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.yalantis.ucrop.UCrop
import app.util.AppUtils.Companion.formatSlashDate
import app.binding.ProgressImageBinding
import db.MiscHelpers.Companion.COUNTRY_CODES
import app.signup.di.SignUpComponent
import app.country.CountryDetector
import timber.log.Timber as Logger
import notification2.NotificationStrings
import app.util2.Gender
import app.util2.isValidName
import app.util2.startHomeActivity
import signup.viewmodel.ChoosePictureViewModel
import signup.viewmodel.SharedSignUpViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject

class SignUpActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Lateinit, so reading it before onCreate runs throws; it is created fresh in each onCreate.
     */
    lateinit var signUpComponent: SignUpComponent

    @Inject
    lateinit var duaSharedPrefs: NotificationStrings

    /**
     * Both delegates are lazy and call viewModelFactory only on first access, so the factory must
     * be assigned before either view model is read.
     */
    val imagePickerViewModel: ChoosePictureViewModel by viewModels { viewModelFactory }
    val signUpViewModel: SharedSignUpViewModel by viewModels { viewModelFactory }

    /**
     * Nullable because onDestroy clears it; the non-null assertions in onCreate depend on the
     * inflate call running before them.
     */
    var binding: ProgressImageBinding? = null

    private lateinit var navController: NavController

    /**
     * Stays null until the reCAPTCHA init task succeeds, and is set back to null once close
     * succeeds in onDestroy.
     */
    var recaptchaHandle: RecaptchaHandle? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        // The component, factory and prefs are assigned by hand before super.onCreate, ahead of
        // any view model access further down.
        signUpComponent =
            (application as DuaApplication).serviceContainer.signUpSubcomponentFactory()
                .create()
        viewModelFactory = signUpComponent.viewModelFactory
        duaSharedPrefs = (application as DuaApplication).duaSharedPrefs
        super.onCreate(savedInstanceState)

        // restore the stored sign-up method
        duaSharedPrefs.getStringPref(R.string.preference_account_method, false)?.apply {
            // An empty stored value leaves authMethod unchanged, while a non-empty value that
            // matches no known method name sets it to null. For example, a stored GOOGLE
            // methodName restores AuthMethod.GOOGLE.
            if (isNotEmpty()) {
                signUpViewModel.authMethod = when (this) {
                    AuthMethod.EMAIL.methodName -> AuthMethod.EMAIL
                    AuthMethod.PHONE.methodName -> AuthMethod.PHONE
                    AuthMethod.FACEBOOK.methodName -> AuthMethod.FACEBOOK
                    AuthMethod.GOOGLE.methodName -> AuthMethod.GOOGLE
                    else -> null
                }
            }
        }

        binding = ProgressImageBinding.inflate(layoutInflater)

        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        navController = navHostFragment.navController
        val graph = navController.navInflater.inflate(R.navigation.single_graph)

        // The start destination and the prefill from extras are applied only on a fresh start. On
        // recreation the view model state comes back from the saved bundle instead.
        if (savedInstanceState == null) {

            if (intent.hasExtra("AuthMethod")) {

                // The safe cast returns null for a missing or non-AuthMethod extra, which keeps
                // the value restored from prefs.
                val method = intent.getSerializableExtra("AuthMethod") as? AuthMethod

                if (method != null) {
                    signUpViewModel.authMethod = method
                }

                // Only the Facebook and Google methods are written to prefs here; email and phone
                // choices are not persisted by this code.
                if (method == AuthMethod.FACEBOOK || method == AuthMethod.GOOGLE) {
                    duaSharedPrefs.setStringPref(R.string.preference_account_method, method.methodName, false)
                }

                // E-mail sign-up starts at the e-mail entry screen instead of the phone one.
                if (method == AuthMethod.EMAIL) {
                    // Changing the start destination on the inflated graph takes effect only after
                    // the graph is handed to the controller on the next line.
                    graph.setStartDestination(R.id.inputEmailFragment)
                    navController.setGraph(graph, bundleOf())
                }

            }


            // This check runs after the AuthMethod one, so when both extras are present the gender
            // screen becomes the start screen instead of the email screen.
            if (intent.hasExtra("directToProfile") && intent.getBooleanExtra(
                    "directToProfile",
                    false
                )
            ) {

                graph.setStartDestination(R.id.chooseGenderFragment)

                navController.setGraph(graph, bundleOf())

                // Topic subscription happens only while the pref flag is false or missing. The
                // step event observer applies the same check.
                if (!duaSharedPrefs.getBooleanPref(R.string.pref_key_sign_up_text, false, false)) {
                    DuaApplication.getInstance().trySubscribeMatchTopic()
                    subscribeToUnregisteredTopic()
                }
            }

        } else {

            // Each key here mirrors a put in onSaveInstanceState, so a key renamed in one place
            // must be renamed in the other. For example, the value saved under "name_state" comes
            // back into pendingPhoneNumber.
            savedInstanceState.apply {
                getString("name_state")?.let {
                    signUpViewModel.pendingPhoneNumber = it
                }
                getSerializable("gender_state")?.let {
                    signUpViewModel.setStatus(it as Gender)
                }
                getString("birthday_state")?.let {
                    signUpViewModel.verificationCode = it
                }
                getSerializable("auth_state")?.let {
                    signUpViewModel.authMethod = it as AuthMethod
                }
                getParcelableArrayList<ImageResult>("verified_images_state")?.let {
                    // Restores all three image lists directly into the picture view model's
                    // LiveData values.
                    imagePickerViewModel.uploadResults.value = it
                }
                getParcelableArrayList<ImageModel>("selected_images_state")?.let {
                    imagePickerViewModel.selectedImages.value = it
                }
                getParcelableArrayList<ImageModel>("recent_images_state")?.let {
                    imagePickerViewModel.images.value = it
                }
            }
        }


        // Init runs asynchronously, so recaptchaHandle is usable only after the success callback
        // fires; a failure is only logged.
        Recaptcha.getClient(this).init("YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener(this, OnSuccessListener {
                recaptchaHandle = it
            })
            .addOnFailureListener(
                this,
                OnFailureListener { exception -> exception.message?.let { Logger.e(it) } })

        // Each step event may subscribe to the topics first and then always navigates to the
        // picture screen.
        signUpViewModel.stepEvent.observe(this) { _: Void? ->

            if (!duaSharedPrefs.getBooleanPref(R.string.pref_key_sign_up_text, false, false)) {
                DuaApplication.getInstance().trySubscribeMatchTopic()
                subscribeToUnregisteredTopic()
            }

            navController.navigate(R.id.choosePictureFragment)
        }

        // Passes true to startHomeActivity when code verification completes.
        signUpViewModel.verifyCodeEvent.observe(this) { _: Void? ->
            startHomeActivity(true)
        }

        // The account is confirmed and signed in (SignedInUserCallback): the profile is created next.
        signUpViewModel.thirdPartyEvent.observe(this) { _: Void? ->
            navController.navigate(R.id.chooseGenderFragment)
        }

        //set on click listener
        binding!!.avatarImage.setOnClickListener { onBackPressed() }
        // Tapping the message text opens the terms bottom sheet, and its listener holds a
        // reference to this activity.
        binding!!.messageText.setOnClickListener { TermsBottomSheetFragment().apply { listener = PolicyDialogListener(this@SignUpActivity) }.show(supportFragmentManager, "policies") }

        //react to step changes
        navController.addOnDestinationChangedListener { _, destination, _ ->
            binding?.avatarImage?.visibility =
                if (destination.id == navController.graph.startDestinationId) View.INVISIBLE
                else View.VISIBLE
        }

        //set layout
        setContentView(binding!!.root)


        // This block runs on every creation. The third-party data is always attached to the view
        // model, but the form fields are prefilled only on a fresh start, so restored edits are
        // not overwritten.
        if (intent.hasExtra("thirdPartyData")) {

            // The first read as a plain Parcelable is only a presence check before the typed read.
            if (intent.getParcelableExtra<Parcelable>("thirdPartyData") != null) {

                intent.getParcelableExtra<ThirdPartyUserData?>("thirdPartyData")?.apply {

                    if (savedInstanceState == null) {
                    signUpViewModel.pendingPhoneNumber =
                        if (isValidName(firstName ?: "")) firstName ?: ""
                        else ""

                    genderType?.also { signUpViewModel.setStatus(it) }
                    birthday?.also {
                        signUpViewModel.verificationCode = it.formatSlashDate()
                    }
                    }

                    // Assigned whether or not state was restored.
                    signUpViewModel.thirdPartyUserData = this

                }
            }
        }

        if (intent.hasExtra("spottedData")) {

            if (intent.getParcelableExtra<Parcelable>("spottedData") != null) {

                intent.getParcelableExtra<SignUpWithSpottedEntity?>("spottedData")?.apply {

                    // Asks for the community by id and at once sets a placeholder CommunityInfo
                    // that carries only that id.
                    community?.also {

                        signUpViewModel.getCommunityById(it)
                        signUpViewModel.selectedCommunity.value =
                            CommunityInfo(false, "", "", "", it, false, false, "", 0)

                    }

                    if (savedInstanceState == null) {
                    signUpViewModel.pendingPhoneNumber = name ?: ""
                    // Only the exact lowercase strings "male" and "female" map to a gender; any
                    // other value, including null, sets null.
                    signUpViewModel.setStatus(
                        when (gender) {
                            "male" -> Gender.MAN
                            "female" -> Gender.WOMAN
                            else -> null
                        }
                    )

                    birthday?.also {
                        var parsedDate: Calendar? = null

                        // The pattern reads only the leading date of a value such as
                        // "2000-05-17T00:00:00+0000", so the day is kept as written. On a parse
                        // failure the birthday keeps its earlier value.
                        val format = SimpleDateFormat("yyyy-MM-dd")

                        // If parsing fails or returns null, parsedDate stays null and the block
                        // below is skipped.
                        try {
                            val date = format.parse(it)

                            date?.let {
                                parsedDate = Calendar.getInstance().apply {
                                    time = it
                                }
                            }

                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }

                        parsedDate?.also {
                            signUpViewModel.verificationCode = it.formatSlashDate()
                        }

                    }


                    }

                    // Assigned on every creation, just like the third-party data.
                    signUpViewModel.spottedSignUpEntity = this
                }
            }
        }

        // Country detection runs only when no community has been set yet, for example by spotted
        // data, and getTextOrNull returns null or empty.
        if (signUpViewModel.selectedCommunity.value == null && duaSharedPrefs.getTextOrNull().isNullOrEmpty()) {

            CountryDetector(this).detectCountry()?.let {

                // Detected codes that are not in COUNTRY_CODES are ignored, and then no community
                // is preselected.
                if (COUNTRY_CODES.contains(it)) {

                    // "xk" and "mc" both map to "al" and every other code passes through
                    // unchanged. For example, "mc" gives "al", and a listed "fr" stays "fr".
                    val europeCode = when (it) {
                        "al", "xk" -> "al"
                        "mc" -> "al"
                        else -> it
                    }

                    signUpViewModel.getCommunityById(europeCode)
                    signUpViewModel.selectedCommunity.value =
                        CommunityInfo(false, "", "", "", europeCode, false, false, "", 0)

                    // Records which code came from location, separate from the selectedCommunity
                    // placeholder.
                    signUpViewModel.countryCodeSetFromLocation = europeCode

                }
            }
        }
    }

    private fun subscribeToUnregisteredTopic() {
        // The topic name is "prod-" followed by the unregistered_users string resource, and the
        // subscription result is only logged.
        val topic = "prod-".plus(getString(R.string.unregistered_users))
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    Logger.d("[FCM] Subscribed to unregistered topic.")
                } else {
                    Logger.e("[FCM] unregistered topic subscription failed")
                }
            }
    }

    /**
     * Writes under the same keys that onCreate reads back. The orEmpty calls save a null list as
     * an empty one, and the copies give putParcelableArrayList the ArrayList type it requires.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.apply {
            putString("name_state", signUpViewModel.pendingPhoneNumber)
            putSerializable("gender_state", signUpViewModel.signUpStatus.value)
            putString("birthday_state", signUpViewModel.verificationCode)
            putSerializable("auth_state", signUpViewModel.authMethod)
            putParcelableArrayList(
                "verified_images_state",
                ArrayList(imagePickerViewModel.uploadResults.value.orEmpty())
            )
            putParcelableArrayList(
                "selected_images_state",
                ArrayList(imagePickerViewModel.selectedImages.value.orEmpty())
            )
            putParcelableArrayList(
                "recent_images_state",
                ArrayList(imagePickerViewModel.images.value.orEmpty())
            )
        }
    }

    /**
     * On RESULT_OK, request 123 forwards the raw data intent, even if it is null, to
     * cameraIntentEvent. Any other OK result with data is checked for a UCrop output URI. A crop
     * error is only logged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (resultCode) {

            RESULT_OK -> {
                if (requestCode == 123) {
                    imagePickerViewModel.cameraIntentEvent.value = data
                } else if (data != null) {
                    val resultUri = data.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)

                    if (resultUri != null) {
                        Logger.tag("SignUpActivityTAG")
                        Logger.d("outputUri: $resultUri")
                        imagePickerViewModel.imageUriEvent.value = resultUri
                    } else {
                        Logger.tag("SignUpActivityTAG")
                        Logger.d("outputUri: null")
                    }

                }
            }

            UCrop.RESULT_ERROR -> {
                Logger.tag("TAG")
                Logger.e("handleCrop: cannot crop the image")
            }
        }


        // A 177 result with RESULT_OK also goes through the RESULT_OK branch above before the home
        // screen opens.
        if (requestCode == 177 && resultCode == RESULT_OK) {
            startHomeActivity(true)
        }

    }

    companion object {
        /**
         * Used as the index of the first grant result in onRequestPermissionsResult.
         */
        const val ZERO = 0
    }

    /**
     * The handle is closed only if init had succeeded. The binding is cleared after that.
     */
    override fun onDestroy() {
        super.onDestroy()
        recaptchaHandle?.apply {
            Recaptcha.getClient(this@SignUpActivity).close(this)
                .addOnSuccessListener(this@SignUpActivity) {
                    recaptchaHandle = null
                }
                .addOnFailureListener(this@SignUpActivity, OnFailureListener { exception ->
                    exception.message?.let { Logger.e(it) }
                })
        }

        binding = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 101) {
            // On Q and later only the first grant result is checked; on older versions the second
            // result must be granted too. Only a grant sets permissionResultEvent, and a denial is
            // just logged.
            if (grantResults.isNotEmpty() && grantResults[ZERO] == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || grantResults[1] == PackageManager.PERMISSION_GRANTED)
            ) {
                Logger.tag("debug")
                Logger.d("Permission Granted")
                // Permission Granted
                imagePickerViewModel.permissionResultEvent.value = true
            } else {
                // Permission Denied

                Logger.tag("debug")
                Logger.d("Permission Denied")
            }
        }
    }

}
