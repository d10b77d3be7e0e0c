package analytics

import com.clevertap.android.sdk.CleverTapAPI
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapUserPropertyEnum

/**
 * Identifies the signed-in user to CleverTap.
 */
object ClevertapEventsHelper {
    /**
     * Logs the user in under their cognitoUserId, with the email and phone that are known.
     */
    fun onUserLogin(email: String?, phone: String?, cognitoUserId: String) {
        val props = HashMap<String, Any>()
        props[ClevertapUserPropertyEnum.IDENTITY.value] = cognitoUserId
        email?.let { props[ClevertapUserPropertyEnum.EMAIL.value] = it }
        phone?.let { props[ClevertapUserPropertyEnum.PHONE.value] = it }
        CleverTapAPI.getDefaultInstance(DuaApplication.getInstance())?.onUserLogin(props)
    }
}
