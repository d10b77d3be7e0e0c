/*
 * Names the two guideline outcomes, met and not met, as lowercase strings.
 */
package analytics

enum class GuidelinesResult(val value: String) {
    GUIDELINES_MET("guidelines_met"),
    GUIDELINES_NOT_MET("guidelines_not_met")
}
