package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The string value of a Remote Config key; empty when the key has no value.
 */
fun FirebaseRemoteConfig.getRemoteString(key: String): String = getString(key)
