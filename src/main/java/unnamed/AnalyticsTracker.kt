package unnamed

import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object AnalyticsTracker {

    /**
     * The Remote Config string under key; empty when the key has no value.
     */
    @JvmStatic
    fun getConfigString(remoteConfig: FirebaseRemoteConfig, key: String): String =
        remoteConfig.getString(key)

    /**
     * Reports that the verify-your-profile popup was shown, with the source that opened it.
     */
    @JvmStatic
    fun trackVerificationPopup(verificationSource: String) {
        LogHelper.pushEvent(
            ClevertapEventPropertyEnum.VERIFICATION_SOURCE.propertyName,
            verificationSource,
            ClevertapEventEnum.VERIFY_YOUR_PROFILE_POPUP
        )
    }
}
