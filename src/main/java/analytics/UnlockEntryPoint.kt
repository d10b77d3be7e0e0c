/*
 * Names the places an unlock can start from, each as the lowercase form of its constant name.
 */
package analytics

enum class UnlockEntryPoint(val value: String) {
    REWARD_POPUP("reward_popup"),
    PROFILE("profile"),
    SETTINGS("settings"),
    UNLOCK_OTHERS_DETAILS("unlock_others_details")

}
