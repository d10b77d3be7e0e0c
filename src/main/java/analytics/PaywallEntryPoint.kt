/*
 * Paywall entry points; NULL carries a null value, the rest lowercase strings.
 */
package analytics

enum class PaywallEntryPoint(val values: String?) {
    INSTACHAT("instachat"),
    IMPRESSIONS("impressions"),
    BOOST("boost"),
    FLYING("flying"),
    UNDO("undo"),
    NULL(null)
}
