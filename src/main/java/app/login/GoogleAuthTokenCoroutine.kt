/*
 * Signs a Google account into the app. It fetches an OAuth token for the account's email and
 * stores the account's profile as the view model's third-party user. It then sends the token, with
 * a fresh device ID, to the repository's Google login. The returned LiveData drives the UI:
 * Loading shows the spinner, Success passes a LoginModel to the view model's login, and Error
 * shows a dialog or toast chosen by exception type. Success, Error and the catch block all clear
 * isThirdPartyLogin and sign out of the Google client.
 */
package app.login

import android.accounts.Account
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import api.response.ApiOutcome
import app.log.Logs
import app.util2.showConfirmDialog
import auth.AuthMethod
import com.galleren.android.R
import com.galleren.android.aws.models.LoginModel
import com.galleren.android.application.DuaApplication
import com.galleren.android.exceptions.AccounDevicetIsBlacklistedException
import com.galleren.android.exceptions.AccountIsBlacklistedException
import com.galleren.android.exceptions.DevicetIsBlacklistedException
import com.galleren.android.exceptions.InvalidGoogleTokenException
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.login.models.AuthModel
import com.galleren.android.login.models.ThirdPartyUserData
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification2.NotificationStrings
import java.util.UUID

suspend fun googleAuthTokenCoroutine(
        account: GoogleSignInAccount,
        fragment: StartFragment
) {
    try {
        // A null email throws here and, like any token failure, falls through to the catch block,
        // which shows the invalid-token toast.
        val androidAccount = Account(account.email!!, "com.google")
        // getToken blocks, so it runs on the caller's dispatcher; only the UI work after it is
        // moved to the main thread.
        val token = GoogleAuthUtil.getToken(fragment.requireContext(), androidAccount, "oauth2:https://www.googleapis.com/auth/userinfo.profile")
        Logs.tag("GOOGLE_AUTH")
        Logs.debug("token received")

        // LiveData.observe and view updates must run on the main thread, hence the switch.
        withContext(Dispatchers.Main) {
            val thirdPartyUserData =
                    ThirdPartyUserData(
                            AuthMethod.GOOGLE,
                            account.id!!,
                            account.givenName,
                            account.email,
                            null,
                            null,
                            account.photoUrl?.toString()
                    )

            fragment.viewModel.thirdPartyUser = thirdPartyUserData

            // A new random ID is made for each attempt; the same value is sent in AuthModel and,
            // on success, in LoginModel.
            val deviceId = UUID.randomUUID().toString()
            val googleAuthModel = AuthModel(
                    token,
                    deviceId,
                    NotificationStrings.getAndroidId(fragment.requireContext()))

            fragment.viewModel.userRepository
                    .loginWithGoogleSource(googleAuthModel)
                    .observe(fragment.viewLifecycleOwner) {

                        when (it) {
                            is ApiOutcome.Success -> {
                                val loginModel =
                                        LoginModel(
                                                account.email!!,
                                                deviceId,
                                                AuthMethod.GOOGLE
                                        )

                                // The flag is cleared before login is called, matching the error
                                // and catch paths.
                                fragment.viewModel.apply {
                                    isThirdPartyLogin = false
                                    login(loginModel)
                                }
                                Logs.tag("GOOGLE_AUTH")
                                Logs.debug("UserId: ${account.id}")
                                fragment.googleSignInClient.signOut()

                            }

                            is ApiOutcome.Error -> {
                                it.exception.printStackTrace()
                                fragment.binding!!.loadingBar.visibility = View.GONE
                                fragment.viewModel.isThirdPartyLogin = false
                                Logs.tag("GOOGLE_AUTH")
                                Logs.debug("Error: ${it.exception.message}")
                                fragment.googleSignInClient.signOut()

                                // Shadows the outer UUID: the blacklist dialogs show this
                                // Android-ID value, not the ID sent in AuthModel.
                                val deviceId = NotificationStrings
                                        .getAndroidId(DuaApplication.instance.applicationContext)
                                // Exception types not listed here produce only the log line and
                                // the hidden spinner.
                                when (it.exception) {
                                    is AccountIsBlacklistedException -> {
                                        fragment.requireActivity().showConfirmDialog(
                                                AuthMethod.GOOGLE,
                                                "Account ID: ${account.id} \n\n\nReason (provide reason):\n"
                                        )

                                    }
                                    is AccounDevicetIsBlacklistedException -> {
                                        fragment.requireActivity().showConfirmDialog(
                                                AuthMethod.GOOGLE,
                                                "Account ID: ${account.id}\nDevice ID: $deviceId\n\n" +
                                                        "\nReason (provide reason):\n")

                                        }
                                    is DevicetIsBlacklistedException -> {
                                        fragment.requireActivity().showConfirmDialog(
                                                AuthMethod.GOOGLE,
                                                "Device ID: $deviceId\n\n\nReason (provide reason):\n"
                                        )
                                    }

                                    is InvalidGoogleTokenException -> showInvalidGoogleToken()
                                }

                            }

                            is ApiOutcome.Loading -> {
                                // Only Loading shows the spinner; Success leaves it unchanged and
                                // Error hides it.
                                fragment.binding!!.loadingBar.visibility = View.VISIBLE
                                Logs.tag("GOOGLE_AUTH")
                                Logs.debug("Loading")
                            }

                        }
                    }
        }
    } catch (e: Exception) {
        // Reached by token failures and by the `!!` checks before the observer is registered. It
        // resets the flag and signs out like the Error branch, but always shows the invalid-token
        // toast.
        Logs.tag("GOOGLE_AUTH")
        Logs.info("getToken: ${e.message}")
        fragment.viewModel.isThirdPartyLogin = false
        fragment.googleSignInClient.signOut()
        showInvalidGoogleToken()
    }

}

/**
 * Shows the invalid-Google-token message, posted to the main looper and built with the application context,
 * not the fragment.
 */
private fun showInvalidGoogleToken() {
    // Toast needs a looper thread, and the catch block runs on the caller's dispatcher, so the
    // toast is posted to the main looper.
    Handler(Looper.getMainLooper()).post {
        Toast.makeText(
                DuaApplication.instance,
                R.string.invalid_google_token,
                Toast.LENGTH_SHORT
        ).show()
    }
}
