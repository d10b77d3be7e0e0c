/*
 * Declares the single ad provider constant, whose string value is "admob".
 */
package analytics

enum class AdProvider(val value: String) {
    ADMOB("admob")
}
