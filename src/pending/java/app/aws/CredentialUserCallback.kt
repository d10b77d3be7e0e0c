package app.aws

import com.amazonaws.mobile.client.Callback
import com.galleren.android.application.DuaApplication

class CredentialUserCallback : Callback<Map<String, String>> {
    /**
     * On error, the cached values keep their earlier state.
     */
    override fun onError(exe: java.lang.Exception?) {
        exe?.printStackTrace()
    }

    /**
     * A null result changes nothing. When the flag key is missing, only cachedPremium is cleared.
     * toBoolean gives true only for "true", in any case.
     */
    override fun onResult(result: Map<String, String>?) {
        result?.let {
            if (it.containsKey("custom:IsCredentialUser")) {
                DuaApplication.getInstance().cachedPremium = result.getValue("custom:IsCredentialUser").toBoolean()

                // A phone number takes precedence over an email. If neither is present, both
                // cached values are cleared.
                if (it.containsKey("phone_number")){
                    DuaApplication.getInstance().cachedTheme = "phone_number"
                    DuaApplication.getInstance().cachedFcmToken = it.get("phone_number")
                } else if (it.containsKey("email")) {
                    DuaApplication.getInstance().cachedTheme = "email"
                    DuaApplication.getInstance().cachedFcmToken = it.get("email")
                } else {
                    DuaApplication.getInstance().cachedTheme = null
                    DuaApplication.getInstance().cachedFcmToken = null
                }

            } else DuaApplication.getInstance().cachedPremium = null
        }

    }


}
