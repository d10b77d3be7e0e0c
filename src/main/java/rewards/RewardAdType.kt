/*
 * Rewarded-ad kinds, each tagged with a fixed customData string.
 */
package rewards

enum class RewardAdType(val customData: String) {
    INTERACTIONS("interaction"),
    UN_BLUR_LIKED_YOU("unblur")
}
