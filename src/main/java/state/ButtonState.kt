package state

/**
 * The state a screen asks its floating action buttons to take; each screen styles the states its
 * own way.
 */
enum class ButtonState {
    SHOWN,
    HIDDEN,
    NEUTRAL,
    DISABLED
}
