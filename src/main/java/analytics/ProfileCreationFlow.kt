/*
 * Names two profile creation flows, each paired with a lowercase string value.
 */
package analytics

enum class ProfileCreationFlow(val values: String) {
    BEFORE_CREATING_PROFILE("before_creating_profile"),
    REGULAR("regular")
}
