package app.util2

/**
 * The account requests that a mail to support is sent for. SupportMailClickListener puts the
 * prepared ticket body into the mail for the first three.
 */
enum class SupportTicket {
    PAUSE_PROFILE,
    MODIFY_EMAIL,
    DELETE_PROFILE,
    SUBSCRIPTION_CANCEL
}
