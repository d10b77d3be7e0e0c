/*
 * Holds the state behind the settings screens. Text inputs are bound as LiveData, results go out
 * through one-shot SingleLiveEvent channels, and ghost-mode and dialog flags live in a
 * MutableStateFlow of SettingsUiData. Sending an email or phone code posts Loading and restarts
 * the resend countdown. It then collects a repository flow on the IO dispatcher and posts Success
 * or Error, while verificationTarget remembers where the last code went so a repeat tap skips the
 * network. Verification, data download and community listing are handed to top-level coroutine
 * functions, and the password check runs through AwsInteractor callbacks.
 */
package com.galleren.android.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import api.response.ApiOutcome
import api.response.ApiResult

import app.aws.AwsInteractor
import app.aws.VoidCallback
import app.contracts.PhoneNumberTarget
import app.contracts.ResultListener
import app.contracts.StringLiveDataSource
import app.counters.usecases.CounterLoadUseCase
import app.counters.usecases.CounterResetUseCase
import app.counters.usecases.CounterSaveUseCase
import app.download.DownloadStage
import app.livedata.SingleLiveEvent
import app.settings.CountdownTimer
import app.settings.communitiesListCoroutine
import app.settings.downloadDataCoroutine
import app.settings.verifyEmailCoroutine
import app.settings.verifyPhoneCoroutine
import app.settings.SettingsUiData
import user.UserRepository
import app.util2.Gender

import analytics.ProfileSettingsAction

import com.galleren.android.aws.models.ChangePasswordModel
import com.galleren.android.base.models.AccountModel
import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.base.models.UserModel
import com.galleren.android.counters.data.models.CounterEntity
import com.galleren.android.settings.fragments.Badge2Status

import kotlinx.coroutines.Dispatchers

import e7.AddEmailRequest
import e7.AddPhoneNumberRequest

import java.util.Calendar

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import notification2.NotificationStrings

import okhttp3.ResponseBody

import auth.AuthMethod
import state.ButtonState
import auth.PasswordChangeState

import timber.log.Timber

/**
 * Implements three listener contracts whose overrides route into _visibilityEvent, phoneInput and
 * emailInput.
 */
class SettingsViewModel(
    val userRepository: UserRepository,
    private val duaSharedPrefs: NotificationStrings,
    val getUserCountersUseCase: CounterResetUseCase,
    val updateUserCounterUseCase: CounterSaveUseCase,
    val syncUserCountersUseCase: CounterLoadUseCase
) : ViewModel(), ResultListener, PhoneNumberTarget, StringLiveDataSource {
    /**
     * Returns the same emailInput instance, so a value written through this contract is the one
     * sendEmailCode later reads and lowercases.
     */
    override val valueLiveData: MutableLiveData<String>
        get() = emailInput

    override fun onResult(visibility: ButtonState) {
        // Uses value rather than postValue, so this must run on the main thread; the
        // SingleLiveEvent hands the state to observers once.
        _visibilityEvent.value = visibility
    }

    var settingsState : AuthMethod? = null

    /**
     * Set to true only by updateAccountAfterVerification when it gets a null argument; nothing in
     * this class resets it.
     */
    var emailMissing: Boolean = false

    // Set by the Pollfish callbacks of SettingsActivity.
    var isSurveyAvailable: Boolean = false

    var counters: List<CounterEntity>? = null

    var pendingValue: String? = null
    /**
     * One field serves both the email and phone paths. It is set after a successful send and
     * cleared when the send flow throws, so sending a phone code replaces an earlier email target.
     */
    var verificationTarget: String? = null

    /**
     * Replaced on each startResendTimer call; stopResendTimer cancels whatever instance is held
     * here.
     */
    var resendTimer: CountdownTimer? = null
    var resendCountdown: Int? = null
    var lastRequestTime: Long = 0

    //Navigation info
    var currentSettingsPage = SettingsActivity.StartDestination.SETTINGS_FRAGMENT

    //Text info
    val emailInput = MutableLiveData<String>()
    val phoneInput = MutableLiveData<String>()
    val passwordInput = MutableLiveData<String>()
    val oldPasswordInput = MutableLiveData<String>()
    val usernameInput = MutableLiveData<String>()
    val fieldInput = MutableLiveData<String>()


    private val _visibilityEvent = SingleLiveEvent<ButtonState>()
    val visibilityEvent: LiveData<ButtonState>
        get() = _visibilityEvent

    private val _changeEmailEvent = SingleLiveEvent<PasswordChangeState>()
    /**
     * Exposed as MutableLiveData, so callers outside the class can set this event as well as
     * observe it.
     */
    val changeEmailEvent: MutableLiveData<PasswordChangeState>
        get() = _changeEmailEvent
    private val _passwordChangeEvent = SingleLiveEvent<PasswordChangeState>()
    val passwordChangeEvent: LiveData<PasswordChangeState>
        get() = _passwordChangeEvent
    private val _phoneCodeResult = SingleLiveEvent<ApiOutcome<String>>()
    val phoneCodeResult: LiveData<ApiOutcome<String>>
        get() = _phoneCodeResult
    private val _emailCodeResult = SingleLiveEvent<ApiOutcome<String>>()
    val emailCodeResult: LiveData<ApiOutcome<String>>
        get() = _emailCodeResult
    private val _dataDownloadResult = SingleLiveEvent<ApiOutcome<Any>>()
    val dataDownloadResult: MutableLiveData<ApiOutcome<Any>>
        get() = _dataDownloadResult
    private val _dataDeleteResult = SingleLiveEvent<ApiOutcome<Any>>()
    val dataDeleteResult: MutableLiveData<ApiOutcome<Any>>
        get() = _dataDeleteResult
    private val _ghostModeEnabled = MutableLiveData<Boolean?>()
    val ghostModeEnabled: MutableLiveData<Boolean?> get() = _ghostModeEnabled
    private val _ghostModeToggleEvent = SingleLiveEvent<Boolean>()
    val ghostModeToggleEvent: MutableLiveData<Boolean>
        get() = _ghostModeToggleEvent


    /**
     * "00:00" is also the value stopResendTimer writes back. timerRunning is true from
     * startResendTimer until stopResendTimer in this class.
     */
    val timerText = MutableLiveData("00:00")
    val timerRunning = MutableLiveData(false)

    private val _verificationSentEvent = SingleLiveEvent<Boolean>()
    val verificationSentEvent: MutableLiveData<Boolean>
        get() = _verificationSentEvent
    private val _accountDeletedEvent = SingleLiveEvent<Boolean>()
    val accountDeletedEvent: MutableLiveData<Boolean>
        get() = _accountDeletedEvent

    private val _logoutEvent = SingleLiveEvent<Void>()
    val logoutEvent: MutableLiveData<Void>
        get() = _logoutEvent

    private val _birthdayPickerEvent = SingleLiveEvent<Calendar>()
    val birthdayPickerEvent: MutableLiveData<Calendar>
        get() = _birthdayPickerEvent
    private val _showSuccessEvent = SingleLiveEvent<Void>()
    val showSuccessEvent: LiveData<Void>
        get() = _showSuccessEvent
    private val _showErrorEvent = SingleLiveEvent<Void>()
    val showErrorEvent: MutableLiveData<Void>
        get() = _showErrorEvent

    private val _finishEvent = SingleLiveEvent<Void>()
    val finishEvent: MutableLiveData<Void>
        get() = _finishEvent

    private val _settingsEntryState = MutableLiveData<Gender?>()
    val settingsEntryState: MutableLiveData<Gender?> get() = _settingsEntryState

    /**
     * Starts as an empty list rather than null, so observers can iterate before fetchCommunities
     * has loaded anything.
     */
    val communities = MutableLiveData<List<CommunityInfo>>(ArrayList())
    val selectedCommunity = MutableLiveData<CommunityInfo>(null)

    val passwordResetCodeInput = MutableLiveData<String>()
    // The reasons picked on the deactivate and delete screens; cleared back on the settings root.
    val deactivationReasonSelection = MutableLiveData<app.deletereason.DeleteReasonsModel?>()
    val deleteReasonSelection = MutableLiveData<app.deletereason.DeleteReasonsModel?>()

    /**
     * Stays null until the DAO LiveData has emitted; until then updateAccountAfterVerification
     * writes no account update.
     */
    val account: LiveData<AccountModel> = userRepository.accountDao.getAccount()

    val user: LiveData<UserModel> = userRepository.userLiveData

    val badgeStatus = MutableLiveData(Badge2Status.NULL)

    val uiState = MutableStateFlow(
        SettingsUiData()
    )

    var emailDraft: String = ""
    var phoneDraft: String = ""
    var passwordDraft: String = ""
    /**
     * Starts at REQUESTING_DOWNLOAD_DATA and changes through setDownloadStatus.
     */
    val downloadStatus = MutableLiveData(DownloadStage.REQUESTING_DOWNLOAD_DATA)

    private val _downloadDataRequestedEvent = SingleLiveEvent<Boolean>()
    private val _downloadDataReadyEvent = SingleLiveEvent<Boolean>()
    private val _downloadDataFailedEvent = SingleLiveEvent<Boolean>()

    val emailVerifiedEvent = MutableLiveData<Boolean>()
    val phoneVerifiedEvent = SingleLiveEvent<Boolean>()
    val ghostModeEvent = SingleLiveEvent<Boolean>()

    fun sendEmailCode() {
        val email = emailInput.value?.lowercase()

        // A null input is never treated as already sent; it returns below without sending anything.
        if (email != null && verificationTarget == email) {
            Timber.tag("ADDPHONENUMBER").d("Code already sent!")
            // Reports success without a network call when a code already went to this same
            // address.
            _emailCodeResult.postValue(ApiOutcome.Success(""))
            return
        }

        if (email == null) return

        // stopResendTimer and startResendTimer write LiveData with value, so this method must be
        // called on the main thread.
        _emailCodeResult.postValue(ApiOutcome.Loading)
        stopResendTimer()
        startResendTimer()

        viewModelScope.launch(Dispatchers.IO) {
            userRepository.addEmailAddress(AddEmailRequest(email))
                .catch { e ->
                    val err = e
                    // Any throwable clears the target, but only Exception subclasses are posted as
                    // Error, so other throwables leave the result at Loading.
                    verificationTarget = null
                    if (err is Exception) {
                        _emailCodeResult.postValue(ApiOutcome.Error(err))
                    }
                }.collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            Timber.tag("ADDPHONENUMBER").d("Sent Code")
                            // The target is set only on Success; an ApiResult.Error leaves any
                            // earlier target in place.
                            verificationTarget = email
                            _emailCodeResult.postValue(ApiOutcome.Success(""))
                        }

                        is ApiResult.Loading -> {}
                        is ApiResult.Error -> {
                            // Replaces the result's own error with a fixed message.
                            _emailCodeResult.postValue(ApiOutcome.Error(Exception("Failed to send email code")))
                        }
                    }
                }
        }
    }

    fun sendPhoneCode() {
        val phoneNumber = phoneInput.value

        // Unlike the email path, the number is not normalised, so "+1 555" and "+1555" count as
        // different targets.
        if (phoneNumber != null && verificationTarget == phoneNumber) {
            Timber.tag("ADDPHONENUMBER").d("Code already sent!")
            _phoneCodeResult.postValue(ApiOutcome.Success(""))
            return
        }

        if (phoneNumber == null) return

        _phoneCodeResult.postValue(ApiOutcome.Loading)
        stopResendTimer()
        startResendTimer()

        viewModelScope.launch(Dispatchers.IO) {

            userRepository.addPhoneNumber(AddPhoneNumberRequest(phoneNumber))
                .catch { e ->
                    val err = e
                    verificationTarget = null
                    if (err is Exception) {
                        _phoneCodeResult.postValue(ApiOutcome.Error(err))
                    }

                }.collect {
                    when(it) {
                        is ApiResult.Success -> {
                            Timber.tag("ADDPHONENUMBER").d("Sent Code")
                            verificationTarget = phoneNumber
                            _phoneCodeResult.postValue(ApiOutcome.Success(""))
                        }
                        is ApiResult.Error -> {
                            _phoneCodeResult.postValue(ApiOutcome.Error(Exception("Failed to send phone code")))
                        }
                        else -> {}
                    }
                }

        }
    }

    fun clearLoadingState() {
        // Closes the activate dialog, drops the premium flag and marks the ghost dialog as already
        // shown.
        uiState.update {
            it.copy(
                showGhostActivateDialog = false,
                upgradedToPremium = false,
                ghostActiveDialogShownOnce = true
            )
        }
    }

    fun stopResendTimer() {
        // With no timer held, the cancel is skipped and the text and flag are still reset.
        resendTimer?.cancel()
        timerText.value = "00:00"
        timerRunning.value = false
    }

    fun setDownloadStatus(status: DownloadStage) {
        // postValue lets background callers use this; several posts before the main thread runs
        // may deliver only the last.
        downloadStatus.postValue(status)
    }

    suspend fun checkDownloadDataStatus(sendEmail: Boolean) {
        // Runs in the caller's coroutine context and passes this view model to the shared download
        // routine.
        downloadDataCoroutine(this, sendEmail)
    }

    fun verifyEmail(code: String) {
        // Runs on the IO dispatcher inside viewModelScope, so the work is cancelled when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO) { verifyEmailCoroutine(code) }
    }

    fun verifyPhone(code: String) {
        viewModelScope.launch(Dispatchers.IO) { verifyPhoneCoroutine(code) }
    }

    fun fetchCommunities() {
        // this@SettingsViewModel is needed because inside launch, this is the CoroutineScope.
        viewModelScope.launch(Dispatchers.IO) { communitiesListCoroutine(this@SettingsViewModel) }
    }


    // Starts the one-minute resend countdown
    private fun startResendTimer() {
        // The two clock reads are nearly equal, so this comes to about 60,000 ms.
        val totalMillis = (System.currentTimeMillis() + 60_000) - System.currentTimeMillis()

        // The new timer receives this view model and replaces the field, so any running timer must
        // be stopped first, which both send methods do.
        resendTimer = CountdownTimer(this, totalMillis)
        resendTimer?.start()
        timerRunning.value = true
    }


    fun toggleGhostMode(enable: Boolean, eventSource: ProfileSettingsAction) {
        // Builds the nested body {"profile": {"isGhost": enable}}.
        val patch = mapOf("profile" to mapOf("isGhost" to enable))

        viewModelScope.launch(Dispatchers.IO) {
            userRepository.watchUser(patch, enable)
                .catch {
                    // A failure lands in uiState.error, which resetUiFlags clears again.
                    withContext(Dispatchers.Main) {
                        uiState.update { state -> state.copy(error = it) }
                    }
                }
                .collect { resultObj ->
                    withContext(Dispatchers.Main) {
                        // Result handling runs on the main thread with the requested state and the
                        // action that triggered it.
                        handleGhostModeResult(resultObj, this@SettingsViewModel, enable, eventSource)
                    }
                }
        }

    }

    // Update whichever field
    fun updateAccountAfterVerification(emailOrPhoneNumber: String?) {
        viewModelScope.launch(Dispatchers.IO) {
            // A null argument skips the account write and only sets emailMissing.
            if (emailOrPhoneNumber != null) {
                val currentAccount = account.value
                if (currentAccount != null) {
                    val updatedAccount =
                        if (emailOrPhoneNumber.matches("[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}".toRegex())) {
                            currentAccount.copy(
                                email = emailInput.value?.lowercase()
                            )
                        } else {
                            currentAccount.copy(
                                phone = phoneInput.value
                            )
                        }

                    // Writes the copy only when account already holds a value.
                    userRepository.updateAccount(updatedAccount)
                }
                delay(1000)
            } else {
                emailMissing = true
            }


            // Failures are logged and swallowed, so the user save below still runs.
            userRepository.getUserAccountInfo()
                .catch { e ->
                    Timber.tag("HomeViewModelTag").d(e.message.toString())
                    e.printStackTrace()
                }.collect { account: AccountModel ->
                    val currentUser = user.value
                }

            user.value?.let {
                // Reads user.value on the IO thread; when it is null nothing is saved. Otherwise
                // the user is stored as verified with no further verification due.
                userRepository.saveUser(it.copy(shouldVerifyAccount = false, isVerified = true))
            }
        }
    }



    override fun setPhoneNumber(phone: String) {
        // Sets value directly, so callers must be on the main thread.
        phoneInput.value = phone
    }

    fun resetUiFlags() {
        // Clears only the error and keeps every other flag.
        uiState.update { it.copy(error = null) }
    }

    fun setUploading(value: Boolean) {
        // Changes only showGhostActivateDialog.
        uiState.update {
            it.copy(
                showGhostActivateDialog = value,
            )
        }
    }


    fun updateFlagsFromInput(
        ghostMode: Boolean,
        ghostActive: Boolean,
        invisibleMode: Boolean
    ) {
        // Copies the three modes from the caller and closes both ghost dialogs at once.
        uiState.update {
            it.copy(
                ghostMode = ghostMode,
                isGhostModeEnabled = ghostActive,
                showGhostInfoDialog = false,
                showGhostActivateDialog = false,
                isInvisible = invisibleMode
            )
        }
    }

    fun changePassword() {
        // Posted before the request starts; null password input becomes an empty string in both
        // fields.
        _passwordChangeEvent.postValue(PasswordChangeState.ForgotPasswordLoading())

        // Both sides are the current password: this only checks it (the new password is sent
        // from the verify screen).
        val model = ChangePasswordModel(
            oldPassword = (passwordInput.value ?: ""),
            newPassword = (passwordInput.value ?: "")
        )

        // The callbacks use postValue because they may arrive off the main thread; errors are also
        // logged under the LIMITEXCEEDED tag.
        AwsInteractor.changePassword(model, object : VoidCallback {
            override fun onSuccess(obj: Void?) {
                _passwordChangeEvent.postValue(PasswordChangeState.ForgotPasswordSuccess())
            }

            override fun onError(e: Exception) {
                _passwordChangeEvent.postValue(PasswordChangeState.ForgotPasswordError(e))
                Timber.tag("LIMITEXCEEDED").e(e, "forgot password error")
            }
        })
    }
}
