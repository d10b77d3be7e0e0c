/*
 * Eight profile report reasons, each paired with a string that repeats its constant name in
 * lowercase.
 */
package analytics

enum class ProfileReportReason(val values: String) {
    HATE_SPEECH("hate_speech"),
    SPAM("spam"),
    SEXUAL_HARRASMENT("sexual_harrasment"),
    OTHER("other"),
    FAKE_PROFILE("fake_profile"),
    WRONG_GENDER("wrong_gender"),
    INAPPROPRIATE_CONTENT("inappropriate_content"),
    BAD_BEHAVIOR_IN_CALL("bad_behavior_in_call")
}
