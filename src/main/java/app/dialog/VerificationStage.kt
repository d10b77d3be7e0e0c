/*
 * Selects which panels VerificationBottomSheet shows and whether its icon pulses.
 */
package app.dialog

enum class VerificationStage {
    ALL_IMAGE_PROCESSING,
    ALL,
    IMAGE_VERIFICATION,
    PHONE_EMAIL_VERIFICATION,
    IMAGE_VERIFICATION_PROCESSING
}
