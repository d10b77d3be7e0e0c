/*
 * Two info source kinds, each paired with the string in value.
 */
package analytics2

enum class InfoSourceType(val value: String) {
    CHOOSEN_FROM_USER("choosen_from_user"),
    PREDEFINED("predefined")
}
