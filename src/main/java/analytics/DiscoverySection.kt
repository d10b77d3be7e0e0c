/*
 * Names five discovery sections, each paired with a lowercase string value.
 */
package analytics

enum class DiscoverySection(val value: String) {
    POPULAR("popular"),
    FOR_YOU("for_you"),
    LIKED_YOU("liked_you"),
    LAST_ACTIVE("last_active"),
    PROFILE_VISIT_FEATURE("profile_visit_feature")
}
