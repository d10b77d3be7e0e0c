/*
 * Names three profile task types, each paired with a lowercase string value.
 */
package analytics

enum class ProfileTaskType(val value: String) {
    COMPLETE_YOUR_PROFILE("complete_your_profile"),
    VERIFY_YOUR_PROFILE("verify_your_profile"),
    WATCH_ADS("watch_ads")
}
