/*
 * Drives sign-in and password reset for the sign-in screen. requestPasswordReset asks the AWS
 * mobile client for a reset code and maps the outcome into forgotPasswordResult and
 * limitReachedEvent. login posts Loading, then Success or Error, to signInState. identifierInput,
 * authMethod and password are shared with the callback and collector classes, which read them and
 * post into this model's events. startCountdown and onCleared manage a single ResendTimer.
 */
package app.login.signin

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.aws.AwsInteractor
import app.aws.ForgotPasswordCodeCallback
import app.aws.ForgotPasswordListener
import app.aws.SignInListener
import appsflyer.backend.AppsFlyerBackendManager
import app.contracts.ChatActions
import app.livedata.SingleLiveEvent
import app.locale.Lingver
import app.log.Logs
import app.notification.NotificationRepository
import auth.AuthMethod
import app.login.state.AuthResult
import app.login.state.ForgotPasswordUiState
import app.user.coroutines.DuaAccount
import user.UserRepository
import api.response.ApiResult
import com.amazonaws.mobile.client.results.ForgotPasswordResult
import com.amazonaws.mobile.client.results.ForgotPasswordState
import com.amazonaws.mobile.client.results.SignInResult
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserLambdaValidationException
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.aws.models.ForgotPasswordModel
import com.galleren.android.aws.models.LoginModel
import com.galleren.android.login.models.Credentials
import com.galleren.android.login.models.SignUpWithSpottedEntity
import com.galleren.android.login.models.ThirdPartyUserData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.user.coroutines.SendEmailCredentialsFlow
import kotlinx.coroutines.launch
import notification2.NotificationStrings

class SignInViewModel(
    val userRepository: UserRepository,
    notificationRepository: NotificationRepository,
    val appsFlyerManager: AppsFlyerBackendManager,
    val sharedPrefs: NotificationStrings,
    val duaAccount: DuaAccount
) : ViewModel(), ChatActions {
    var userSession: DuaAccount? = null
    var lastErrorCode: Int? = null

    /**
     * The identifier type in use. onRefresh sets it to email and onRetry to phone. The reset falls
     * back to email when it is unset, while the login paths require it to be set.
     */
    private val _authMethod = SingleLiveEvent<AuthMethod>()
    val authMethod: SingleLiveEvent<AuthMethod> get() = _authMethod

    private val _forgotPasswordEnabled = SingleLiveEvent<Boolean>()
    val forgotPasswordEnabled: SingleLiveEvent<Boolean> get() = _forgotPasswordEnabled

    private val _authMethodEvent = SingleLiveEvent<AuthMethod?>()
    val authMethodEvent: SingleLiveEvent<AuthMethod?> get() = _authMethodEvent


    private val _dismissEvent = SingleLiveEvent<Boolean>()
    val dismissEvent: SingleLiveEvent<Boolean> get() = _dismissEvent

    /**
     * Carries the reset request's Loading, Success, Error and LimitReached states. It is written
     * with postValue because the AWS callbacks can arrive on any thread.
     */
    private val _forgotPasswordResult = SingleLiveEvent<ForgotPasswordUiState>()
    val forgotPasswordResult: SingleLiveEvent<ForgotPasswordUiState> get() = _forgotPasswordResult

    private val _verifyCustomSmsResult = SingleLiveEvent<ForgotPasswordUiState>()
    val verifyCustomSmsResult: SingleLiveEvent<ForgotPasswordUiState> get() = _verifyCustomSmsResult

    private val _resendEnabled = SingleLiveEvent<Boolean>()
    val resendEnabled: SingleLiveEvent<Boolean> get() = _resendEnabled

    val countdownText = MutableLiveData<String>("00:00")

    /**
     * Guards startCountdown against starting a second timer.
     */
    private val _isCountdownRunning = MutableLiveData<Boolean>(false)
    val isCountdownRunning: MutableLiveData<Boolean> = _isCountdownRunning

    val limitReachedEvent = SingleLiveEvent<Boolean>()
    var countDownTimer: ResendTimer? = null

    var thirdPartyUser: ThirdPartyUserData? = null
    var isThirdPartyLogin: Boolean = false
    var signUpEntity: SignUpWithSpottedEntity? = null
    var isSignUpPending = false
    val errorMessageEvent = SingleLiveEvent<String>()
    val resultCode = MutableLiveData<Int>()
    var retryCount = 0
    var email = ""
    /**
     * Holds the new password. It is used both to confirm a reset and to sign in afterwards.
     */
    var password = ""
    var verificationCode = ""

    override fun onRefresh() {
        _authMethod.value = AuthMethod.EMAIL
    }

    override fun onRetry() {
        _authMethod.value = AuthMethod.PHONE
    }

    /**
     * The reCaptcha token and device details go to Cognito as client metadata on the
     * forgotPassword call.
     */
    fun requestPasswordReset(reCaptchaToken: String) {
        // Indicate loading state before the operation.
        _forgotPasswordResult.postValue(ForgotPasswordUiState.LoadingState())

        val appContext = DuaApplication.instance.applicationContext
        val androidId = NotificationStrings.getAndroidId(appContext)

        // The identifier is lowercased, an empty input becomes an empty string, and the method
        // defaults to email when none is chosen.
        val model = ForgotPasswordModel(_authMethod.value ?: AuthMethod.EMAIL, identifierInput.value?.lowercase() ?: "", reCaptchaToken)

        val listener = object : ForgotPasswordListener {
            override fun onForgotPasswordResult(forgotResult: ForgotPasswordResult) {
                when (forgotResult.state) {
                    // Only CONFIRMATION_CODE is posted. Other states are only logged, so the UI
                    // stays in the Loading state posted above.
                    ForgotPasswordState.CONFIRMATION_CODE -> {
                        _forgotPasswordResult.postValue(ForgotPasswordUiState.SuccessState(forgotResult))
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(
                                DuaApplication.instance,
                                "Confirmation code is sent to reset password",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    else -> {
                        Logs.tag("SignInViewModel").info("un-supported forgot password state")
                    }
                }
            }

            // An error whose message mentions custom_sms_verification maps to LimitReachedState
            // without firing limitReachedEvent. A "Limit reached" message or a
            // LimitExceededException fires limitReachedEvent together with ErrorState. Everything
            // else becomes a plain ErrorState.
            override fun onError(e: Exception) {
                // Handle the error.
                if (e is UserLambdaValidationException) {
                    if (e.message?.contains("custom_sms_verification") == true) {
                        _forgotPasswordResult.postValue(ForgotPasswordUiState.LimitReachedState)
                    } else if (e.errorMessage.contains("Limit reached")) {
                        limitReachedEvent.postValue(true)
                        _forgotPasswordResult.postValue(ForgotPasswordUiState.ErrorState(e))
                    } else {
                        _forgotPasswordResult.postValue(ForgotPasswordUiState.ErrorState(e))
                    }
                } else if (e is LimitExceededException) {
                    limitReachedEvent.postValue(true)
                    _forgotPasswordResult.postValue(ForgotPasswordUiState.ErrorState(e))

                } else {
                    _forgotPasswordResult.postValue(ForgotPasswordUiState.ErrorState(e))
                }
                Logs.tag("SignInViewModel").logThrowableMessage(e, "forgot password error")
            }
        }

        // Built but not sent with the request
        val attributes = HashMap<String, String>()
        // substringBefore returns the whole string when it contains no hyphen, so a plain version
        // passes through unchanged.
        val clientMetadata = hashMapOf(
            "appVersion" to "3.19.0".substringBefore("-"),
            "os" to "android",
            "language" to Lingver.LingverInstanceHolder.getInstance().language,
            "reCaptchaToken" to model.reCaptchaToken,
            "deviceId" to androidId
        )
        // Only phone resets carry the isPhone flag.
        if (model.authMethod == AuthMethod.PHONE) {
            clientMetadata["isPhone"] = "true"
        }
        when (model.authMethod) {
            AuthMethod.EMAIL -> {
                attributes["email"] = model.phoneEmail
            }
            AuthMethod.PHONE -> {
                attributes["phone_number"] = model.phoneEmail
            }
            else -> {
            }
        }
        // The lowercased identifier serves as the username. The listener above receives results
        // through ForgotPasswordCodeCallback.
        AwsInteractor.mobileClient.forgotPassword(model.phoneEmail, clientMetadata, ForgotPasswordCodeCallback(listener))
    }

    private val _signInState = MutableLiveData<AuthResult>()
    val signInState: MutableLiveData<AuthResult> get() = _signInState

    /**
     * Posts Loading before the request, so observers see it first. On success, the bootAppOpenTime
     * preference is set to true after the Success state is posted.
     */
    fun login(model: LoginModel) {

        _signInState.postValue(AuthResult.Loading())
        AwsInteractor.signIn(model, object : SignInListener {
            override fun onSignInResult(signInResult: SignInResult) {
                Logs.tag("SignInViewModel").debug("Login success: ${signInResult.signInState}")
                _signInState.postValue(AuthResult.Success(signInResult))

                sharedPrefs.setBooleanPref(R.string.bootAppOpenTime, true, true)
            }

            override fun onError(e: Exception) {
                Logs.tag("SignInViewModel").debug("Login error: ${e.stackTrace}")
                _signInState.postValue(AuthResult.Error(e))
            }
        })
    }

    /**
     * Runs on the IO dispatcher inside viewModelScope, so the work is cancelled when the view
     * model is cleared. The catch block receives any upstream throwable and does not rethrow it,
     * so failures never propagate out of the launched coroutine. Results go to
     * SendCredentialsCollector.
     */
    fun sendCredentialsBeforeLoginIn(credentials: Credentials) {

        viewModelScope.launch(Dispatchers.IO) {
            flow<ApiResult<Any>> { SendEmailCredentialsFlow(userRepository, credentials) }.catch {
                if (it is Exception) {
                    ApiResult.Error(it)
                }
            }.collect(SendCredentialsCollector)
        }

    }

    /**
     * The email or phone number the user typed. Every reset and login path lowercases it when
     * reading it.
     */
    val identifierInput = MutableLiveData<String>()

    /**
     * The timer length works out to about 60000 ms: the deadline is now plus 60000, and the
     * current time is subtracted again. The running flag is set with .value, so this must be
     * called on the main thread.
     */
    fun startCountdown() {
        if (_isCountdownRunning.value == true) return  // If a countdown is already running, don't start a new one.

        val remainedTime = System.currentTimeMillis() + 60000
        countDownTimer = ResendTimer(this, remainedTime - System.currentTimeMillis())
        countDownTimer?.start()
        _isCountdownRunning.value = true
    }

    /**
     * Cancels the timer so it stops ticking against a cleared view model, then drops the
     * reference.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onCleared()
    }

}
