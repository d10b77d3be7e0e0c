/*
 * Names the ad kinds, each carrying the lowercase form of its constant name as value.
 */
package analytics

enum class AdType(val value: String) {
    REWARD_VIDEO("reward_video"),
    NATIVE("native")
}
