/*
 * Two parameter names, each paired with the string held in value.
 */
package analytics2

enum class InfoParamName(val value: String) {
    INFO_TYPE("info_type"),
    INFO_SOURCE("info_source")
}
