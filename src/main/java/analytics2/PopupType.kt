/*
 * Maps two constants to lowercase strings equal to their names, held in `value`.
 */
package analytics2

enum class PopupType(val value: String) {
    ACCOUNT_ALREADY_EXIST_POPUP("account_already_exist_popup"),
    DEFAULT("default")
}
