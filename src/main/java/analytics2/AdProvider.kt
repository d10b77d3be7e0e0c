/*
 * Pairs its single constant with a fixed lowercase string in `value`.
 */
package analytics2

enum class AdProvider(val value: String) {
    ADMOB("admob")
}
