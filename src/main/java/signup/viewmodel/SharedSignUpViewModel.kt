/*
 * Holds the shared state of a multi-step sign-up flow and drives account creation through the AWS
 * mobile client. signUp builds a username, a password and an attribute map from the two input
 * LiveData fields and sends them with validation metadata. It then turns the listener's result or
 * exception into a SignUpState posted on signUpResult. resendSignUpCode does the same for a new
 * code on resendEvent and starts a 60-second resend countdown, while communities are fetched from
 * UserRepository on the IO dispatcher and handed to loader objects on the main thread.
 */
package signup.viewmodel

import appsflyer.backend.AppsFlyerBackendManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import auth.AuthMethod
import auth.SignUpState
import app.aws.AwsInteractor
import app.aws.SignUpCodeCallback
import app.aws.SignUpStateCallback
import app.aws.SignUpCodeListener
import app.aws.SignUpListener
import com.amazonaws.mobile.client.results.SignUpResult
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserLambdaValidationException
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException
import com.galleren.android.application.DuaApplication
import com.galleren.android.aws.models.SignUpModel
import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.login.models.SignUpWithSpottedEntity
import com.galleren.android.login.models.ThirdPartyUserData
import com.galleren.android.signup.models.VerifiedImageModel
import app.livedata.SingleLiveEvent
import java.io.File
import java.util.ArrayList
import java.util.HashMap
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.locale.Lingver
import app.user.coroutines.getCommunities
import app.user.coroutines.getCommunityById
import notification2.NotificationStrings
import app.util2.Gender
import app.user.coroutines.DuaAccount
import user.UserRepository
import timber.log.Timber

class SharedSignUpViewModel(
    val userRepository: UserRepository,
    val appsFlyerBackendManager: AppsFlyerBackendManager,
    val duaSharedPrefs: NotificationStrings,
    val duaAccount: DuaAccount,
) : ViewModel() {

    /**
     * Overwritten by every signUp call, including calls that return early because the inputs are
     * unchanged.
     */
    var authMethod: AuthMethod? = null
    var sessionId: String = UUID.randomUUID().toString()

    /**
     * signUp reads this as the password and compares it case-sensitively with lastEmail.
     */
    val emailLiveData = MutableLiveData<String>()
    /**
     * signUp lowercases this for the username but sends the raw value as the email or phone
     * attribute.
     */
    val usernameLiveData = MutableLiveData<String>()
    var isEmailVerified: Boolean = false
    var isPhoneVerified: Boolean = false

    var phoneNumber: String? = null
    var pendingPhoneNumber: String = ""
    var verificationCode: String? = null

    val signUpStatus = MutableLiveData<Gender?>()
    val stepEvent = SingleLiveEvent<Void>()
    var isSigningUp: Boolean = false
    var isEmailSignUp: Boolean = false
    var counter: Int? = null
    var resendTimer: OtpCountDownTimer? = null
    var isResending: Boolean = false

    /**
     * Set together with lastUsername, and only by an unconfirmed sign-up result. signUp compares
     * its inputs against these two fields to skip a repeat request.
     */
    var lastEmail: String? = null
    var lastUsername: String? = null
    var thirdPartyUserData: ThirdPartyUserData? = null
    var spottedSignUpEntity: SignUpWithSpottedEntity? = null
    var countryCodeSetFromLocation: String? = null
    var isAgeVerified: Boolean = false

    var isUploading: Boolean = false
    var isVerifying: Boolean = false
    var frontImageFile: File? = null
    var backImageFile: File? = null

    var isCommunitySelected: Boolean = false
    /**
     * Starts as an empty list rather than null, so observers see an empty list before the first
     * load.
     */
    val communitiesList = MutableLiveData<List<CommunityInfo>?>(ArrayList())

    val communitiesResult = SingleLiveEvent<ApiOutcome<String>>()
    val selectedCommunity = MutableLiveData<CommunityInfo?>(null)
    val signUpResult = SingleLiveEvent<SignUpState>()

    val verifiedImageResult = SingleLiveEvent<ApiOutcome<VerifiedImageModel>>()
    val lookupResult = SingleLiveEvent<ApiOutcome<String>>()
    val uploadedImageResult = SingleLiveEvent<ApiOutcome<VerifiedImageModel>>()

    val usernameAvailability = SingleLiveEvent<Boolean>()

    /**
     * Starts at zero and has no resend enabled until startResendCountdown runs.
     */
    val countdownText = MutableLiveData<String>("00:00")
    val isResendEnabled = MutableLiveData<Boolean>(false)
    var isTermsAccepted = false

    val verifyCodeEvent = SingleLiveEvent<Void>()
    val resetEvent = SingleLiveEvent<Void>()
    val resendEvent = SingleLiveEvent<SignUpState>()
    val signUpEvent = SingleLiveEvent<SignUpState>()
    val signInEvent = SingleLiveEvent<SignUpState>()
    val errorEvent = SingleLiveEvent<String>()
    val thirdPartyEvent = SingleLiveEvent<Void>()
    val limitReachedEvent = SingleLiveEvent<Boolean>()

    /**
     * Uses value, not postValue, so it must be called on the main thread.
     */
    fun setStatus(newStatus: Gender?) {
        signUpStatus.value = newStatus
    }

    // ---------------- Lifecycle ----------------
    override fun onCleared() {
        // Cancelling the timer stops it ticking against a view model that is gone. Clearing the
        // field drops the reference to it.
        super.onCleared()
        resendTimer?.cancel()
        resendTimer = null
    }

    // RESEND
    fun startResendCountdown() {
        // A true flag means a countdown was already started, so a second call in that window
        // creates no second timer.
        if (isResendEnabled.value == true) return
        // Two clock reads are taken, so the duration is 60,000 ms minus the few milliseconds
        // between them. For example, reads 5 ms apart give 59,995 ms.
        val endTime = System.currentTimeMillis() + 60_000L
        val countDuration = endTime - System.currentTimeMillis()

        // The timer receives this view model. A timer already stored in resendTimer is replaced
        // without being cancelled here.
        resendTimer = OtpCountDownTimer(this, countDuration).apply {
            start()
        }

        isResendEnabled.value = true
    }

    // SIGN UP F.
    fun signUp(phoneEmail: String, authMethod: AuthMethod) {
        this.authMethod = authMethod

        val currentUsername = usernameLiveData.value?.lowercase()
        val previousUsername = lastUsername?.lowercase()

        val isSame =
            currentUsername == previousUsername && emailLiveData.value == lastEmail

        if (isSame) {
            // No new request is sent. The current value is posted again so observers receive the
            // previous outcome once more.
            signUpResult.postValue(this@SharedSignUpViewModel.signUpResult.value)
            return
        } else {
            // A changed username or password gets a fresh sessionId.
            this.sessionId = UUID.randomUUID().toString()
            // Set synchronously with value, so this path must run on the main thread. Observers
            // see Pending before the network call starts.
            this.signUpResult.value = SignUpState.PendingState
        }

        // The phoneEmail argument is sent as the reCaptchaToken; the e-mail address or phone number
        // entered (usernameLiveData) is the username and its attribute, and the password chosen
        // (emailLiveData) is the password that SignUpCallback signs in with after the code.
        val model = SignUpModel(
            authMethod = authMethod,
            username = usernameLiveData.value?.lowercase(Locale.ROOT) ?: "",
            password = emailLiveData.value ?: "",
            phoneEmail = usernameLiveData.value ?: "",
            reCaptchaToken = phoneEmail,
            deviceId = NotificationStrings.getAndroidId(DuaApplication.instance.applicationContext)
        )

        // The callbacks use postValue because it can be called from any thread, unlike the value
        // setter used above.
        val signUpListener = object : SignUpListener {
            override fun onSignUpResult(signUpResult: SignUpResult) {
                // Only an unconfirmed result records the username and email used. A confirmed
                // result is posted as verified.
                if (!signUpResult.confirmationState) {
                    lastUsername = usernameLiveData.value?.lowercase(Locale.ROOT)
                    lastEmail = emailLiveData.value
                    this@SharedSignUpViewModel.signUpResult.postValue(
                        SignUpState.ErrorState(
                            signUpResult
                        )
                    )
                } else {
                    this@SharedSignUpViewModel.signUpResult.postValue(SignUpState.VerifiedState)
                }
            }

            override fun onError(e: Exception) {
                when (e) {
                    is UsernameExistsException -> {
                        this@SharedSignUpViewModel.signUpResult.postValue(
                            SignUpState.UsernameExistsState(
                                e
                            )
                        )
                    }

                    is UserLambdaValidationException -> {
                        // A validation failure whose message carries this marker is reported as
                        // verified rather than failed. Any other validation failure is reported as
                        // failed.
                        if (e.message?.contains("custom_sms_verification") == true) {
                            this@SharedSignUpViewModel.signUpResult.postValue(SignUpState.VerifiedState)
                        } else {
                            this@SharedSignUpViewModel.signUpResult.postValue(
                                SignUpState.FailedState(
                                    e
                                )
                            )
                        }
                    }

                    else -> this@SharedSignUpViewModel.signUpResult.postValue(
                        SignUpState.FailedState(
                            e
                        )
                    )
                }
            }
        }

        // Only EMAIL and PHONE add an attribute; any other method signs up with an empty attribute
        // map.
        val userAttributes = HashMap<String, String>()
        // substringBefore keeps the text before the first hyphen, or the whole string when there
        // is none. For example, "1.2.3-beta" becomes "1.2.3".
        val appVersion = "3.19.0".substringBefore("-")
        val language = Lingver.LingverInstanceHolder.getInstance().language
        val deviceId = model.deviceId
        // The reCaptchaToken entry carries the phoneEmail argument, passed through the model
        // unchanged.
        val validationData = hashMapOf(
            "appVersion" to appVersion,
            "os" to "android",
            "language" to language,
            "reCaptchaToken" to model.reCaptchaToken,
            "deviceId" to deviceId
        )
        // A Timber tag applies only to the next log call on this thread, so it must come directly
        // before the debug line.
        Timber.Forest.tag("signuplog")
        Timber.Forest.d("appVersion  $appVersion os  android language to $language  deviceId to $deviceId")
        when (model.authMethod) {
            AuthMethod.EMAIL -> userAttributes["email"] = model.phoneEmail
            AuthMethod.PHONE -> userAttributes["phone_number"] = model.phoneEmail
            else -> {}
        }
        // Every outcome comes back through signUpListener, wrapped by SignUpStateCallback. signUp
        // itself returns before any result is known.
        AwsInteractor.mobileClient.signUp(
            model.username,
            model.password,
            userAttributes,
            validationData,
            SignUpStateCallback(signUpListener)
        )
    }

    /**
     * The phoneEmail argument is used only as the reCaptchaToken, the same way signUp uses it.
     */
    fun resendSignUpCode(phoneEmail: String) {
        val deviceId = NotificationStrings.getAndroidId(DuaApplication.instance.applicationContext)
        // The countdown starts before the request, so the resend guard is in place even if the
        // request fails.
        startResendCountdown()
        resendEvent.postValue(SignUpState.PendingState)

        val listener = object : SignUpCodeListener {
            override fun onSignUpResult(resendSignUpResult: SignUpResult) {
                // Every returned result is posted as ErrorState, matching how signUp reports an
                // unconfirmed result.
                resendEvent.postValue(SignUpState.ErrorState(resendSignUpResult))
            }

            override fun onError(e: Exception) {
                when (e) {
                    is UsernameExistsException -> {
                        resendEvent.postValue(SignUpState.UsernameExistsState(e))
                    }
                    is UserLambdaValidationException -> {

                        if (e.message?.contains("custom_sms_verification") == true) {
                            resendEvent.postValue(
                                SignUpState.VerifiedState
                            )
                        } else {
                            // Both branches post FailedState. The "Limit reached" text only adds
                            // the extra limitReachedEvent.
                            if(e.errorMessage.contains("Limit reached")){
                                limitReachedEvent.postValue(true)
                                resendEvent.postValue(SignUpState.FailedState(e))
                            } else {
                                resendEvent.postValue(SignUpState.FailedState(e))
                            }
                        }
                    }

                    is LimitExceededException -> {
                        // A Cognito rate limit is handled like the "Limit reached" validation
                        // message above.
                        limitReachedEvent.postValue(true)
                        resendEvent.postValue(SignUpState.FailedState(e))
                    }

                    else -> {
                        resendEvent.postValue(SignUpState.FailedState(e))
                    }
                }
            }
        }

        // Uses the same keys and values as signUp's validationData, so the backend sees consistent
        // metadata on both calls.
        val clientMetadata = hashMapOf(
            "appVersion" to "3.19.0".substringBefore("-"),
            "os" to "android",
            "language" to Lingver.LingverInstanceHolder.getInstance().language,
            "reCaptchaToken" to phoneEmail,
            "deviceId" to deviceId
        )
        // The resend is sent for the username the code was sent to, as the confirmation reads it.
        AwsInteractor.mobileClient.resendSignUp(usernameLiveData.value?.lowercase(Locale.ROOT) ?: "", clientMetadata, SignUpCodeCallback(listener))
    }

    fun getCommunitiesList() {
        // The repository flow is collected on IO, and each result is switched to Main before any
        // LiveData is touched.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.getCommunities()
                .catch { e ->
                    e.printStackTrace()
                    // On any error the list is set to empty on the main thread, so observers get a
                    // value instead of waiting.
                    withContext(Dispatchers.Main) {
                        (communitiesList as MutableLiveData<List<CommunityInfo>?>).value =
                            emptyList()
                    }
                }.collect { result ->
                    withContext(Dispatchers.Main) {
                        // Each emitted result is handed to CommunitiesListLoader along with this
                        // view model, on the main thread.
                        CommunitiesListLoader(result, this@SharedSignUpViewModel)()
                    }
                }
        }
    }

    /**
     * Selects the community that came with the Spotted data, unless one is selected already.
     */
    fun preselectSpottedCommunity() {
        // A community the user has already chosen is never overwritten. If there is no Spotted
        // entity or it has no community, nothing is fetched.
        if (selectedCommunity.value == null) {
            spottedSignUpEntity?.community?.let { getCommunityById(it) }
        }
    }

    /**
     * Errors are only printed. No LiveData changes on failure, so observers get no signal that the
     * lookup failed.
     */
    fun getCommunityById(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.getCommunityById(id)
                .catch { e ->
                    e.printStackTrace()
                }
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        // As with the list, each result is passed to CommunityByIdLoader with this
                        // view model on the main thread.
                        CommunityByIdLoader(result, this@SharedSignUpViewModel)()
                    }
                }
        }
    }
}
