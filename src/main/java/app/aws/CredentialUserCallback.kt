/*
 * Receives the user attribute map from AwsInteractor's attribute fetch and copies sign-in details
 * onto the application object: the credential-user flag, which attribute identifies the user, and
 * that attribute's value. Errors are only printed.
 */
package app.aws

import com.amazonaws.mobile.client.Callback
import com.galleren.android.application.DuaApplication

class CredentialUserCallback : Callback<Map<String, String>> {
    override fun onError(exe: java.lang.Exception?) {
        exe?.printStackTrace()
    }

    /**
     * A null result changes nothing. When the flag key is missing, only hasCredentials is cleared.
     * toBoolean gives true only for "true", in any case.
     */
    override fun onResult(result: Map<String, String>?) {
        result?.let {
            if (it.containsKey("custom:IsCredentialUser")) {
                DuaApplication.getInstance().hasCredentials = result.getValue("custom:IsCredentialUser").toBoolean()

                // A phone number is preferred over an email when both are present; tempPhone holds
                // whichever value was chosen, so it may hold an email address.
                if (it.containsKey("phone_number")){
                    DuaApplication.getInstance().signInMethod = "phone_number"
                    DuaApplication.getInstance().tempPhone = it.get("phone_number")
                } else if (it.containsKey("email")) {
                    DuaApplication.getInstance().signInMethod = "email"
                    DuaApplication.getInstance().tempPhone = it.get("email")
                } else {
                    DuaApplication.getInstance().signInMethod = null
                    DuaApplication.getInstance().tempPhone = null
                }

            } else DuaApplication.getInstance().hasCredentials = null
        }

    }


}
