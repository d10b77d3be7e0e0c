/*
 * Purchase error codes, each holding the snake-case string it matches.
 */
package app.data.models

enum class PurchaseErrorCode (val value: String) {
    PAYMENT_ALREADY_CONSUMED("payment_already_consumed"),
    SUBSCRIPTION_CONFLICT("subscription_conflict")
}
