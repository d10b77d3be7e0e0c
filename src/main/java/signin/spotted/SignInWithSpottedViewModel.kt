/*
 * Drives the Spotted sign-in steps: it sends a verification code to an e-mail address or phone
 * number, checks that code with a password, and then updates the stored account and user. Send and
 * verify results reach observers as SingleLiveEvent outcomes posted from background work. A
 * ResendCountDownTimer shows the one-minute resend wait in timerText and timerRunning. The e-mail
 * and phone paths share sentCodeTarget, so a repeat request for the same target is answered at
 * once without a new call. refreshToken needs ioDispatcher and externalScope to be assigned first.
 */
package signin.spotted

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.aws.AwsInteractor
import api.response.ApiOutcome
import api.response.ApiResult
import app.contracts.PhoneNumberTarget
import app.livedata.SingleLiveEvent
import app.log.Logs
import unnamed.LogHelper
import app.user.coroutines.AddEmailAddressSpottedContinuation
import app.user.coroutines.addPhoneNumberSpotted
import app.user.coroutines.getUserAccountInfoJob
import user.UserRepository
import auth.AuthMethod
import com.galleren.android.application.DuaApplication
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import j7.AddEmailSpottedRequest
import j7.PhoneNumberModel
import j7.VerifyEmailSpottedRequest
import okhttp3.ResponseBody

class SignInWithSpottedViewModel constructor(
    val userRepository: UserRepository,
) : ViewModel(), PhoneNumberTarget {

    // Variables
    var pendingPhone:String? = null
    /**
     * Holds the target of the last successful send and is compared against both the e-mail and the
     * phone input; it is set only on Success and cleared when a send throws.
     */
    var sentCodeTarget: String? = null
    var resendTimer : ResendCountDownTimer? = null
    var resendAttempts : Int? = null

    /**
     * Both must be assigned before refreshToken runs; reading either one unassigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var externalScope: CoroutineScope

    val emailInput = MutableLiveData<String>()
    val phoneInput = MutableLiveData<String>()
    /**
     * Send outcomes, posted with postValue because results arrive on Dispatchers.IO; Success
     * carries an empty string.
     */
    val emailCodeResults = SingleLiveEvent<ApiOutcome<String>>()
    val phoneCodeResults = SingleLiveEvent<ApiOutcome<String>>()
    /**
     * Verification outcomes from verifyEmailCode and verifyPhoneCode, carrying the response body
     * on success.
     */
    val emailResponses = SingleLiveEvent<ApiOutcome<ResponseBody>>()
    val phoneResponses = SingleLiveEvent<ApiOutcome<ResponseBody>>()
    val verificationCode = MutableLiveData<String>()
    val accountLiveData = userRepository.accountDao.getAccount()
    val userLiveData = userRepository.userLiveData
    val countryCode = MutableLiveData<String>()
    var loginType = AuthMethod.PHONE

    //Timer Variables
    val timerText = MutableLiveData<String>("00:00")
    /**
     * True from startTimer until resetTimer, which the countdown also calls when it finishes.
     */
    val timerRunning = MutableLiveData<Boolean>(false)

    fun addEmailAddressSpotted() {
        val emailAddress = emailInput.value?.lowercase()

        if (emailAddress == null || sentCodeTarget != emailAddress) {
            if (emailAddress != null) {
                emailCodeResults.postValue(ApiOutcome.Loading)
                // This must run on the main thread: resetTimer cancels any running countdown, and
                // both calls set LiveData values directly before the request starts.
                resetTimer()
                startTimer()
                viewModelScope.launch(Dispatchers.IO) {
                    // The continuation is invoked with the flow's collector and emits the
                    // ApiResult values handled below.
                    flow { AddEmailAddressSpottedContinuation(userRepository, AddEmailSpottedRequest(emailAddress))(this) }
                        .catch {
                            // Clearing the target lets the next call resend instead of reporting
                            // the code as already sent; a thrown non-Exception is swallowed
                            // without a post.
                            sentCodeTarget = null
                            if (it is Exception){
                                emailCodeResults.postValue(ApiOutcome.Error(it))
                            }
                        }
                        .collect { result ->
                            when (result) {
                                is ApiResult.Loading -> Unit
                                is ApiResult.Error -> Unit
                                is ApiResult.Success -> {
                                    Logs.broadcaster.run {
                                        setTag("ADDPHONENUMBER")
                                        debug("Sent Code")
                                    }
                                    // Loading and Error results post nothing, so only Success
                                    // records the target and ends the Loading state for observers.
                                    sentCodeTarget = emailAddress
                                    emailCodeResults.postValue(ApiOutcome.Success(""))
                                }
                            }
                        }
                }
            }
        } else {
            Logs.broadcaster.run {
                setTag("ADDPHONENUMBER")
                debug("Code already sent!")
            }
            emailCodeResults.postValue(ApiOutcome.Success(""))
        }
    }

    fun addPhoneNumber(){
        val phone = phoneInput.value

        // Follows the same rules as addEmailAddressSpotted, except that the phone input is
        // compared as entered, without lowercasing.
        if (phone == null || sentCodeTarget != phone) {
            if (phone != null) {
                phoneCodeResults.postValue(ApiOutcome.Loading)
                resetTimer()
                startTimer()
                viewModelScope.launch(Dispatchers.IO) {
                    flow { addPhoneNumberSpotted(userRepository.authService, PhoneNumberModel(phone)) }
                        .catch {
                            sentCodeTarget = null
                            if (it is Exception){
                                phoneCodeResults.postValue(ApiOutcome.Error(it))
                            }
                        }
                        .collect { result ->
                            when (result) {
                                is ApiResult.Loading -> Unit
                                is ApiResult.Error -> Unit
                                is ApiResult.Success -> {
                                    Logs.broadcaster.run {
                                        setTag("ADDPHONENUMBER")
                                        debug("Sent Code")
                                    }
                                    sentCodeTarget = phone
                                    phoneCodeResults.postValue(ApiOutcome.Success(""))
                                }
                            }
                        }
                }
            }
        } else {
            Logs.broadcaster.run {
                setTag("ADDPHONENUMBER")
                debug("Code already sent!")
            }
            phoneCodeResults.postValue(ApiOutcome.Success(""))
        }
    }

    /**
     * Verifies the code sent to the phone; the account gets password, as a Spotted account must
     * set one. The outcome goes to phoneResponses; Loading is posted by the caller.
     */
    suspend fun verifyPhoneCode(code: String, password: String) {
        // ApiResult values other than Success post nothing; only exceptions thrown upstream reach
        // phoneResponses as an Error.
        userRepository.verifyPhoneCodeSpotted(VerifyEmailSpottedRequest(code, password))
            .catch {
                if (it is Exception) {
                    phoneResponses.postValue(ApiOutcome.Error(it))
                }
            }
            .collect { result ->
                if (result is ApiResult.Success) {
                    // The cast throws ClassCastException for other data types, and because catch
                    // covers only upstream failures, that exception escapes this function.
                    phoneResponses.postValue(ApiOutcome.Success(result.data as ResponseBody))
                }
            }
    }

    /**
     * Verifies the code sent to the e-mail, as verifyPhoneCode does for the phone; the outcome goes
     * to emailResponses.
     */
    suspend fun verifyEmailCode(code: String, password: String) {
        userRepository.verifyEmailSpotted(VerifyEmailSpottedRequest(code, password))
            .catch {
                if (it is Exception) {
                    emailResponses.postValue(ApiOutcome.Error(it))
                }
            }
            .collect { result ->
                if (result is ApiResult.Success) {
                    emailResponses.postValue(ApiOutcome.Success(result.data as ResponseBody))
                }
            }
    }

    /**
     * ResendCountDownTimer calls this when it finishes, and it also runs before each send; it sets
     * LiveData with value, so it must run on the main thread.
     */
    fun resetTimer() {
        resendTimer?.cancel()
        timerText.value = "00:00"
        timerRunning.value = false
    }

    fun startTimer() {
        val timeEndMillis = System.currentTimeMillis() + 60000
        // The end time minus a second clock read gives about 60,000 ms, or slightly less if the
        // clock moved between the two reads.
        val timeRemainingMillis = timeEndMillis - System.currentTimeMillis()

        // The previous timer is not cancelled here, so callers reset first, as both send methods
        // do.
        resendTimer = ResendCountDownTimer(this, timeRemainingMillis)
        resendTimer?.start()

        timerRunning.value = true
    }

    override fun setPhoneNumber(phone: String) {
        phoneInput.value = phone
    }

    //Verify phone and email
    private val EMAIL_REGEX = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}"

    fun updateAccountAfterVerification(dest: String?) {
        viewModelScope.launch {
            dest?.let {
                // With no cached account value, the copy is skipped and updateAccount is not
                // called.
                val updatedAccount = accountLiveData.value?.run {
                    when {
                        LogHelper.matchRegex(EMAIL_REGEX, dest) -> copy(
                            email = emailInput.value?.lowercase()
                        )
                        else -> copy(phone = phoneInput.value)
                    }
                }

                updatedAccount?.let {
                    userRepository.updateAccount(updatedAccount)
                }
                delay(1000L)
            }

            // A failed refresh is only logged, so the user update below still runs on the cached
            // user.
            flow { getUserAccountInfoJob(userRepository) }
                .catch {
                    Logs.broadcaster.run {
                        setTag("HomeViewModelTag")
                        debug(it.message.toString())
                        it.printStackTrace()
                    }
                }
                // Only waits for the account info refresh to complete
                .collect {
                    userLiveData.value
                }

            // && binds before ||, so the flag becomes true for a non-email dest and otherwise
            // keeps its old value; it is never cleared here.
            userLiveData.value?.let { user ->
                val updatedUser = user.copy(
                    isPhoneVerified = dest != null && !LogHelper.matchRegex(EMAIL_REGEX, dest) || user.isPhoneVerified
                )
                userRepository.saveUser(updatedUser)
            }
        }
    }

    companion object {
        @JvmStatic
        fun refreshToken(viewModel: SignInWithSpottedViewModel) {
            // Launches in externalScope on ioDispatcher instead of viewModelScope; cachedPremium
            // is set on the application before the session refresh.
            viewModel.externalScope.launch(viewModel.ioDispatcher) {

                DuaApplication.getInstance().apply {
                    cachedPremium = true
                }

                AwsInteractor.refreshSession()
            }
        }
    }
}
