/*
 * Places where an interaction limit can be reached.
 */
package app.data.models

enum class LimitPlace { CARDS, FEATURED_PROFILES, LIKED_YOU, PROFILE_VISIT }
