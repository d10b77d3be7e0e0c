package config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The app's configuration, one instance for the process; the dependency graph hands it out.
 */
class AppConfig private constructor() {

    /**
     * Feature flags read from Remote Config at each call; a key it holds no value for reads false.
     */
    val isGlobalEnabled: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("is_global_enabled")

    val isShowGlobal: Boolean
        get() = FirebaseRemoteConfig.getInstance().getBoolean("show_global")

    companion object {
        private val instance = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance
    }
}
