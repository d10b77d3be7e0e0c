/*
 * Chooses the default random source by Android API level, reading SDK_INT reflectively once, when
 * BuildSdkInfo is first touched.
 */
package app.platform.sdk

import platform.BasePlatform
import platformrandom.PlatformRandom
import random.Random2
import random.ThreadRandom

open class VersionedPlatform : BasePlatform() {

    /**
     * Declared final, so subclasses inherit this choice and cannot replace it.
     */
    final override fun defaultRandom(): Random2 {
        val sdkInt = BuildSdkInfo.sdkInt
        // A null level takes PlatformRandom, just like 34 and above. For example, 33 gives
        // ThreadRandom, while 34 or null gives PlatformRandom.
        return if (sdkInt == null || sdkInt >= 34) PlatformRandom() else ThreadRandom()
    }

    private object BuildSdkInfo {
        // Read reflectively so this also works where android.os.Build is absent
        @JvmField
        val sdkInt: Int? = runCatching {
            val buildVersionClass = Class.forName("android.os.Build\$VERSION")
            val field = buildVersionClass.getField("SDK_INT")
            val value = field.get(null) as? Int
            // A zero or negative value becomes null. Any reflection failure also ends as null
            // through runCatching.
            value?.takeIf { it > 0 }
        }.getOrNull()
    }
}
