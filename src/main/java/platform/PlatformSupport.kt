package platform

import app.platform.sdk.VersionedPlatform

/**
 * Holds the platform implementation in use.
 */
object PlatformSupport {
    @JvmField
    val instance: BasePlatform = VersionedPlatform()
}
