/*
 * Names two unlock sources, each carrying the lowercase form of its constant name as value.
 */
package analytics

enum class UnlockSource(val value: String) {
    UNLOCK_ALL_PHOTOS("unlock_all_photos"),
    PROFILE("profile")
}
