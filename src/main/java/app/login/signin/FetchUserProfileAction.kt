/*
 * Fetches the signed-in user's profile and reacts on the main thread to both the result and any
 * failure. The repository call runs inside a flow builder and is handed that flow's collector, so
 * it emits ApiOutcome values straight into the flow. The catch stage maps the exception types
 * below onto SignInViewModel state or sign-out steps. ProfileResultCollector then handles each
 * emitted outcome, and only a Success triggers locale, token, notification and analytics setup.
 */
package app.login.signin

import com.galleren.android.R
import android.os.Handler
import android.os.Looper
import analytics2.setUserId
import auth.AuthMethod
import app.login.state.AuthResult
import app.aws.AwsInteractor
import app.locale.Lingver
import app.log.Logs
import app.user.coroutines.getNotification
import app.user.coroutines.getUserProfileFlow
import api.response.ApiOutcome
import unnamed.ToastUtils
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.AppsFlyerLib
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.exceptions.ServerErrorException
import com.galleren.android.exceptions.UserDeletedExistException
import com.galleren.android.exceptions.UserNotExistException
import com.facebook.login.LoginManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal suspend fun FetchUserProfileAction(viewModel: SignInViewModel): Unit = with(viewModel) {
    // catch only sees exceptions thrown upstream by the repository call, not ones thrown by
    // ProfileResultCollector.
    flow { userRepository.getUserProfileFlow(this, false) }.catch { e ->
        withContext(Dispatchers.Main) {
            e.printStackTrace()
            // Exception types not listed here are only printed, and signInState is left as it was.
            when (e) {
                is UserNotExistException -> {
                    // An unknown user turns on the forgot-password option.
                    forgotPasswordEnabled.value = true
                }
                is UserDeletedExistException -> {
                    duaAccount.deleteAllData()
                }
                is ServerErrorException -> {
                    // On a server error, the error state is published first, then the user is
                    // signed out of both Facebook login and the AWS mobile client, and a toast is
                    // posted on the main looper.
                    signInState.value = AuthResult.Error(
                        ServerErrorException()
                    )
                    LoginManager.getInstance().logOut()
                    AwsInteractor.mobileClient.signOut()
                    ToastUtils.showToast(R.string.fetch_user_profile_action_toast, 0, Handler(Looper.getMainLooper()))
                }
            }
        }
    }.collect(ProfileResultCollector(this))
}

private class ProfileResultCollector(val viewModel: SignInViewModel) : FlowCollector<ApiOutcome<UserModel>> {

    override suspend fun emit(result: ApiOutcome<UserModel>) {
        // Outcomes other than Success are dropped without any state change.
        if (result is ApiOutcome.Success) {
            withContext(Dispatchers.Main) {
                val user = result.data
                DuaApplication.instance.sendTokenToServerAndSave()

                Logs.tag("signInCallback")
                Logs.info(user.language)
                // Applies the user's language as the app locale through the shared Lingver
                // instance.
                Lingver.setLocale(
                    Lingver.LingverInstanceHolder.getInstance(),
                    viewModel.duaAccount.context,
                    user.language,
                    ""
                )
                // A successful fetch turns forgot-password off again, undoing what the
                // UserNotExistException branch set.
                viewModel.forgotPasswordEnabled.value = false
                viewModel.duaAccount.getNotification()

                // The same cognitoUserId identifies the user to AppsFlyer, AppLovin and setUserId
                // below.
                AppsFlyerLib.getInstance().apply {
                    setCustomerUserId(user.cognitoUserId)
                }

                AppLovinSdk.getInstance(DuaApplication.instance.applicationContext)
                    .setUserIdentifier(user.cognitoUserId)

                viewModel.appsFlyerManager.sendData(false)

                val id = user.cognitoUserId
                viewModel.authMethod.value ?: AuthMethod.FACEBOOK
                user.profile.actualLatitude ?: user.profile.latitude
                user.profile.actualLongitude ?: user.profile.longitude

                setUserId(id)
            }
        }
    }
}
