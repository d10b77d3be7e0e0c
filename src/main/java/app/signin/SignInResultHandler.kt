/*
 * Callback for a sign-in request made from `StartActivity`; it is a function type so it can be
 * passed directly as the result handler. On success it registers the push token and applies the
 * user's language. It then fetches notifications, ties the user id to the analytics and ad SDKs,
 * stores the auth method and opens the home screen. On an error it branches on the exception type:
 * an unknown user goes to sign-up with any third-party login data, and a deleted user has local
 * data wiped. A server error signs out and reports the failure in a way that depends on the
 * current navigation screen.
 */
package app.signin

import analytics.SignInMedium
import analytics.SignInSourceType
import analytics.ClevertapEvents.pushEvent
import analytics.ClevertapEvents.pushSignInEvent
import analytics.ClevertapEvents.resolvePremiumType
import analytics.ClevertapEvents.updateCleverTapProfile
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logCustomEventWithParams
import analytics2.logSignUpOrSignIn
import analytics2.setUserId
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.navigation.findNavController
import api.response.ApiOutcome
import app.aws.AwsInteractor
import app.util2.startHomeActivity
import auth.AuthMethod
import app.login.state.AuthResult
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AppsFlyerLib
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.ServerErrorException
import com.galleren.android.exceptions.UserDeletedExistException
import com.galleren.android.exceptions.UserNotExistException
import com.galleren.android.login.StartActivity
import com.galleren.android.signup.SignUpActivity
import com.facebook.login.LoginManager
import timber.log.Timber
import app.analytics.AnalyticsEvent as AppsFlyerEvent
import app.analytics.AppsFlyerTracker
import kotlinx.coroutines.launch
import unnamed.AnalyticsLogger
import unnamed.LogHelper
import app.locale.Lingver
import app.user.coroutines.getNotification

/**
 * All view-model state (third-party user, auth method, prefs, sign-up entity) is read through the
 * activity, so it must hold the values from the sign-in attempt that produced this outcome.
 */
internal class SignInResultHandler(
    private val startActivity: StartActivity
) : (ApiOutcome<*>) -> Unit {
    /**
     * Outcomes that are neither `Success` nor `Error` do nothing.
     */
    override fun invoke(outcome: ApiOutcome<*>) {
        if (outcome is ApiOutcome.Success<*>) {
            // The success payload must be a `UserModel`; otherwise this unchecked cast throws
            // `ClassCastException`.
            val user = outcome.data as UserModel
            DuaApplication.instance.sendTokenToServerAndSave()
            Timber.tag("signInCallback")
            Timber.e(user.language)
            val locale = user.language
            // Applies the server-stored language to the activity before any later screen is
            // started.
            Lingver.setLocale(
                Lingver.LingverInstanceHolder.getInstance(),
                startActivity,
                locale,
                ""
            )

            // The fetch runs on the IO dispatcher in the account's external scope, and the handler
            // continues without waiting for it.
            with(startActivity.duaAccount) { externalScope.launch(ioDispatcher) { getNotification() } }
            // Only third-party sign-ins log this event. Google and Facebook map to their analytics
            // constants, and any other method logs its raw `methodName` as the event name.
            startActivity.signInViewModel.thirdPartyUser?.authMethod?.let {
                logCustomEventWithParams(
                    when {
                        it.methodName == AuthMethod.GOOGLE.methodName -> AnalyticsEvent.GOOGLE.value
                        it.methodName == AuthMethod.FACEBOOK.methodName -> AnalyticsEvent.FACEBOOK.value
                        else -> it.methodName
                    },
                    mapOf(TrackingEvent.SIGN_IN.value to 1L)
                )
            }
            val userCognitoId = user.cognitoUserId
            val signInAuth = startActivity.signInViewModel.authMethod.value
                ?: startActivity.signInViewModel.thirdPartyUser?.authMethod ?: AuthMethod.FACEBOOK
            val latitude = user.profile.latitude?.toDouble() ?: ""

            val longitude = user.profile.longitude?.toDouble() ?: ""

            // The Cognito user id becomes the cross-SDK user identifier for AppsFlyer and
            // AppLovin, and below for CleverTap and `setUserId`.
            AppsFlyerLib.getInstance().setCustomerUserId(userCognitoId)
            AppLovinSdk.getInstance(startActivity).userIdentifier = userCognitoId
            startActivity.signInViewModel.appsFlyerManager.sendData(false)
            updateCleverTapProfile(
                startActivity.signInViewModel.verificationCode,
                startActivity.signInViewModel.email,
                userCognitoId
            )
            // Premium type comes from whatever user value the repository's live data holds right
            // now.
            val premiumType =
                resolvePremiumType(startActivity.signInViewModel.userRepository.userLiveData.value)


            // `SIGN_IN_INITIATED` is pushed only when a third-party user exists, immediately
            // before the success event.
            startActivity.signInViewModel.thirdPartyUser?.let {
                pushEvent(
                    ClevertapEventEnum.SIGN_IN_INITIATED, mapOf(
                        ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to it.authMethod
                    )
                )
            }
            // The auth method here falls back to the third-party method but has no Facebook
            // default, so it can be null.
            pushSignInEvent(
                ClevertapEventEnum.SIGN_IN_SUCCESSFULLY,
                startActivity.signInViewModel.authMethod.value
                    ?: startActivity.signInViewModel.thirdPartyUser?.authMethod, premiumType,
                SignInSourceType.DEFAULT
            )


            // A null auth method stores null for the account-method preference.
            startActivity.signInViewModel.sharedPrefs.setStringPref(
                R.string.preference_account_method,
                startActivity.signInViewModel.authMethod.value?.methodName,
                false
            )
            setUserId(userCognitoId)
            // Home is opened last, after every identifier and preference above has been set.
            startActivity.startHomeActivity(false)
        } else if (outcome is ApiOutcome.Error) {
            // Error types other than the three handled below are ignored.
            val exception = outcome.exception
            // A user unknown to the server is sent to sign-up, with `directToProfile` set on the
            // intent.
            if (exception is UserNotExistException) {
                val signUpIntent = Intent(
                    startActivity,
                    SignUpActivity::class.java
                ).apply {
                    putExtra("directToProfile", true)
                }
                val REQUEST_CODE = StartActivity.DEFAULT_CODE
                // Runs only for third-party logins. The boolean pref is reset for any method. Only
                // Google and Facebook log sign-up events and attach `AuthMethod` and the
                // third-party object; other methods get no extras.
                startActivity.signInViewModel.thirdPartyUser?.apply {
                    startActivity.signInViewModel.sharedPrefs.setBooleanPref(
                        R.string.pref_key_sign_in_result_text_2,
                        false,
                        true
                    )
                    when (val authMethod = this.authMethod) {
                        AuthMethod.GOOGLE -> {
                            AnalyticsLogger.logEvent(
                                TrackingEvent.SIGN_UP.value,
                                1L,
                                AnalyticsEvent.GOOGLE
                            )
                            LogHelper.pushEvent(
                                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                                SignInMedium.GOOGLE.value,
                                ClevertapEventEnum.SIGN_UP_INITIATED
                            )
                            AppsFlyerTracker.logEventWithoutProperties(AppsFlyerEvent.IS_ACCOUNT_CREATION_INITIATED)
                            signUpIntent.putExtra("AuthMethod", authMethod)
                            // For this overload of `putExtra` to compile, the third-party user
                            // object must be `Parcelable` or `Serializable`.
                            signUpIntent.putExtra("thirdPartyData", this)
                            LogHelper.pushEvent(
                                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                                AuthMethod.GOOGLE.methodName,
                                ClevertapEventEnum.CREATE_ACCOUNT
                            )
                            logSignUpOrSignIn(
                                AuthMethod.GOOGLE,
                                AnalyticsEvent.CREATE_ACCOUNT,
                                null
                            )

                        }
                        AuthMethod.FACEBOOK -> {
                            AnalyticsLogger.logEvent(
                                TrackingEvent.SIGN_UP.value,
                                1L,
                                AnalyticsEvent.FACEBOOK
                            )
                            LogHelper.pushEvent(
                                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                                SignInMedium.FACEBOOK.value,
                                ClevertapEventEnum.SIGN_UP_INITIATED
                            )
                            AppsFlyerTracker.logEventWithoutProperties(AppsFlyerEvent.IS_ACCOUNT_CREATION_INITIATED)

                            signUpIntent.putExtra("AuthMethod", authMethod)
                            signUpIntent.putExtra("thirdPartyData", this)
                            LogHelper.pushEvent(
                                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                                AuthMethod.FACEBOOK.methodName,
                                ClevertapEventEnum.CREATE_ACCOUNT
                            )
                            logSignUpOrSignIn(
                                AuthMethod.FACEBOOK,
                                AnalyticsEvent.CREATE_ACCOUNT,
                                null
                            )
                        }
                        else -> {}
                    }
                }
                // Existing sign-up data is forwarded as `spottedData` independently of the auth
                // method branch.
                startActivity.signInViewModel.signUpEntity?.let {
                    signUpIntent.putExtra("spottedData", it)
                }
                startActivity.signInViewModel.sharedPrefs.setStringPref(
                    R.string.preference_account_method,
                    startActivity.signInViewModel.authMethod.value?.methodName,
                    false
                )
                // Sign-up is started with plain `startActivity`, and this handler does not finish
                // `StartActivity`.
                startActivity.startActivity(signUpIntent)

            } else if (exception is UserDeletedExistException) {
                // For a deleted account, only local data is wiped; no navigation happens here.
                startActivity.duaAccount.deleteAllData()
            } else if (exception is ServerErrorException) {
                // Off the phone-number pre-sign-in screen, the handler logs out of Facebook and
                // AWS, clears `dismissEvent` and posts a service-unavailable message on the main
                // looper. On that screen, it only signs out of AWS and publishes the error through
                // `signInState` for the screen to react to.
                if (startActivity.findNavController(R.id.nav_start).currentDestination?.id != R.id.phoneNumberPreSignInFragment) {
                    LoginManager.getInstance().logOut()
                    AwsInteractor.mobileClient.signOut()
                    val REQUEST_CODE = StartActivity.DEFAULT_CODE
                    startActivity.signInViewModel.dismissEvent.value = false
                    LogHelper.postEvent(
                        R.string.service_unavailable_error_message,
                        0,
                        Handler(Looper.getMainLooper())
                    )
                } else {
                    AwsInteractor.mobileClient.signOut()
                    val REQUEST_CODE = StartActivity.DEFAULT_CODE
                    startActivity.signInViewModel.signInState.value =
                        AuthResult.Error(ServerErrorException())
                }
            }
        }
    }
}
