/*
 * Names the two result outcomes, successful and unsuccessful, as lowercase strings.
 */
package analytics

enum class ResultStatus(val value: String) {
    SUCCESSFUL("successful"),
    UNSUCCESSFUL("unsuccessful")
}
