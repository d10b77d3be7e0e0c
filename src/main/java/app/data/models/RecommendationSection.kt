/*
 * Two recommendation sections: cards and featured profile.
 */
package app.data.models

enum class RecommendationSection {
    CARDS,
    FEATURED_PROFILE
}
