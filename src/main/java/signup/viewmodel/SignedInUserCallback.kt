/*
 * Finishes sign-in once the user's subject arrives. It records the login in shared preferences,
 * registers the subject as the user id with AppsFlyer, AppLovin and CleverTap, logs the sign-up or
 * sign-in event and then posts to thirdPartyEvent. Failures go to signUpEvent instead.
 */
package signup.viewmodel

import unnamed.LogHelper
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logSignUpOrSignIn
import app.aws.SubjectListener
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AppsFlyerLib
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import auth.AuthMethod
import auth.SignUpState

class SignedInUserCallback(private val viewModel: SharedSignUpViewModel) : SubjectListener {
    override fun onSubjectReceived(subject: String) {
        var authMethod = viewModel.authMethod
        var email: String? = null
        var phone: String? = null

        when (authMethod) {
            AuthMethod.EMAIL -> email = viewModel.usernameLiveData.value?.lowercase()
            AuthMethod.PHONE -> phone = viewModel.usernameLiveData.value?.lowercase()
            AuthMethod.GOOGLE -> authMethod = AuthMethod.GOOGLE
            else -> authMethod = AuthMethod.FACEBOOK
        }

        viewModel.duaSharedPrefs.setBooleanPref(R.string.is_user_logged_in, true, true)
        // The stored method name comes from viewModel.authMethod, not from the local copy adjusted
        // above.
        viewModel.duaSharedPrefs.setStringPref(R.string.user_auth_method, viewModel.authMethod?.methodName, false)
        viewModel.duaSharedPrefs.setBooleanPref(R.string.pref_key_sign_in_result_text_2, false, true)
        AppsFlyerLib.getInstance().setCustomerUserId(subject)

        AppLovinSdk.getInstance(DuaApplication.getInstance().applicationContext)
                .userIdentifier = subject

        viewModel.appsFlyerBackendManager.sendData(false)

        authMethod!!
        ClevertapEvents.updateCleverTapProfile(email, phone, subject)

        LogHelper.pushEvent(
                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                viewModel.authMethod?.methodName,
                ClevertapEventEnum.CREATE_ACCOUNT
        )

        logSignUpOrSignIn(viewModel.authMethod, AnalyticsEvent.CREATE_ACCOUNT, null)

        // This is posted last, so observers react after the preferences and analytics identifiers
        // are already set.
        viewModel.thirdPartyEvent.postValue(null)
    }

    override fun onError(exception: Exception?) {
        // A null exception is replaced with a generic one, so FailedState always carries a cause.
        viewModel.signUpEvent.postValue(SignUpState.FailedState(exception ?: Exception("Failed getting logged in user cognitoID")))
    }
}
