/*
 * Observes the backend Facebook login started by FacebookProfileCallback. Loading shows the
 * progress bar, and Success logs into the app through the view model. Error hides the bar, clears
 * the third-party flag and logs out of Facebook. For the three blacklist exceptions it also opens
 * a confirm dialog with prefilled appeal text.
 */
package app.login

import android.view.View
import androidx.lifecycle.Observer
import api.response.ApiOutcome
import app.log.Logs
import app.util2.showConfirmDialog
import auth.AuthMethod
import com.galleren.android.application.DuaApplication
import com.galleren.android.aws.models.LoginModel
import com.galleren.android.exceptions.AccounDevicetIsBlacklistedException
import com.galleren.android.exceptions.AccountIsBlacklistedException
import com.galleren.android.exceptions.DevicetIsBlacklistedException
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.login.models.AuthModel
import com.galleren.android.login.models.ThirdPartyUserData
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import notification2.NotificationStrings

class LoginStateObserver(
    private val loginResult: LoginResult,
    private val authModel: AuthModel,
    private val fragment: StartFragment,
    private val userModel: ThirdPartyUserData
) : Observer<ApiOutcome<Any>> {
    override fun onChanged(apiOutcome: ApiOutcome<Any>) {
        when (apiOutcome) {
            is ApiOutcome.Loading -> {
                // binding!! throws if the fragment's binding has been cleared.
                fragment.binding!!.loadingBar.visibility = View.VISIBLE
                Logs.setTag("FACEBOOKTAG")
                Logs.debug("Loading")
            }
            is ApiOutcome.Success -> {
                // Uses the Facebook user id from the token and the same random password that
                // authModel carried to the backend, so the app login uses the credentials that
                // call received. This local variable shadows the userModel property.
                val userModel = LoginModel(loginResult.accessToken.userId, authModel.password, AuthMethod.FACEBOOK)
                fragment.viewModel.login(userModel)
                Logs.setTag("FACEBOOKTAG")
                Logs.debug("UserId: ${loginResult.accessToken.userId}")
            }
            is ApiOutcome.Error -> {
                apiOutcome.exception.printStackTrace()
                fragment.binding!!.loadingBar.visibility = View.GONE
                fragment.viewModel.isThirdPartyLogin = false
                Logs.setTag("FACEBOOKTAG")
                Logs.debug("Error: ${apiOutcome.exception.message}")
                // Logging out lets the next attempt start a fresh Facebook session.
                LoginManager.getInstance().logOut()

                val deviceId = NotificationStrings.getAndroidId(DuaApplication.instance.applicationContext)
                val exception = apiOutcome.exception
                // Other exception types get only the reset above, with no dialog.
                when (exception) {
                    is AccountIsBlacklistedException -> {
                        val accountId = userModel.id
                        // The message gives the account id, then leaves a reason line for the user
                        // to fill in.
                        val contentMessage = "Account ID: $accountId \n\n\nReason (provide reason):\n"
                        fragment.requireActivity().showConfirmDialog(AuthMethod.FACEBOOK, contentMessage)
                    }

                    is AccounDevicetIsBlacklistedException -> {
                        val accountId = userModel.id
                        // In this combined case both the account id and the device id are listed.
                        val contentMessage = "Account ID: $accountId\nDevice ID: $deviceId\n\n\nReason (provide reason):\n"
                        fragment.requireActivity().showConfirmDialog(AuthMethod.FACEBOOK, contentMessage)
                    }

                    is DevicetIsBlacklistedException -> {
                        // Only the device id is listed here.
                        val contentMessage = "Device ID: $deviceId\n\n\nReason (provide reason):\n"
                        fragment.requireActivity().showConfirmDialog(AuthMethod.FACEBOOK, contentMessage)
                    }
                }
            }
        }
    }
}
