/*
 * Three survey states: show it, do not show it, or unavailable.
 */
package app.data.models

enum class PollfishSurveyState {
    POLLFISH_SURVEY_SHOULD_SHOW,
    POLLFISH_SURVEY_SHOULD_NOT_SHOW,
    POLLFISH_SURVEY_NOT_AVAILABLE
}
