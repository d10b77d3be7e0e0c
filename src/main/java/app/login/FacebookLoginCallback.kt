/*
 * Handles the outcome of a Facebook login. Cancel and error clear the view model's third-party
 * flag. Success sets that flag and starts an asynchronous Graph request for the user's profile,
 * and FacebookProfileCallback carries the flow on from there.
 */
package app.login

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.log.Logs
import unnamed.ToastUtils
import com.galleren.android.login.fragments.StartFragment
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

class FacebookLoginCallback(private val fragment: StartFragment): FacebookCallback<LoginResult> {
    override fun onCancel() {
        // FacebookProfileCallback also calls this to abort a login, so it must log out of Facebook
        // as well as clear the flag.
        LoginManager.getInstance().logOut()
        fragment.viewModel.isThirdPartyLogin = false
        Logs.setTag("FACEBOOKTAG")
        Logs.debug("cancel")
    }

    override fun onError(exception: FacebookException) {
        fragment.viewModel.isThirdPartyLogin = false
        exception.printStackTrace()
        ToastUtils.showToast(0, Toast.LENGTH_LONG, exception.message ?: exception.toString(), Handler(Looper.getMainLooper()))
    }

    override fun onSuccess(loginResult: LoginResult) {
        Logs.setTag("Login")
        Logs.debug("facebook token received")
        fragment.viewModel.isThirdPartyLogin = true

        // Passes itself so the profile callback can abort through onCancel.
        val request = GraphRequest.newMeRequest(loginResult.accessToken, FacebookProfileCallback(fragment, loginResult, this))
        val parameters = Bundle()
        parameters.putString("fields", "id,name,email,gender,birthday")
        request.parameters = parameters
        request.executeAsync()
    }
}
