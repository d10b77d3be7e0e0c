/*
 * Maps seven constants to fixed snake_case strings in `value`, each being its constant name in
 * lowercase.
 */
package analytics2

enum class DeleteAccountReason(val value: String) {
    FOUND_SOMEONE_ON_DUA("found_someone_on_dua"),
    NOT_ENOUGH_PROFILES("not_enough_profiles"),
    NOT_ENOUGH_MATCHES("not_enough_matches"),
    TOO_MANY_NOTIFICATIONS("too_many_notifications"),
    IN_A_RELATIONSHIP("in_a_relationship"),
    DATING_APPS_ARENT_FOR_ME("dating_apps_arent_for_me"),
    OTHER("other")
}
