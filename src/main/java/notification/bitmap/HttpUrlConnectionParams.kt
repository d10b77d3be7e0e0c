/*
 * Holds connection settings (timeouts, caching, input flag and a string map), defaulting to zero,
 * false or empty.
 */
package notification.bitmap

internal data class HttpUrlConnectionParams(
    val connectTimeout: Int = 0,
    val readTimeout: Int = 0,
    val useCaches: Boolean = false,
    val doInput: Boolean = false,
    val requestMap: Map<String, String> = emptyMap()
)
