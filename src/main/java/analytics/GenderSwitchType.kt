/*
 * Names two gender switch directions, each paired with a lowercase string value.
 */
package analytics

enum class GenderSwitchType(val values: String) {
    FEMALE_TO_MALE("female_to_male"),
    MALE_TO_FEMALE("male_to_female")
}
