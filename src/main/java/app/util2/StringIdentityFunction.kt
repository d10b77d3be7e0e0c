/*
 * Function object that returns its String argument unchanged.
 */
package app.util2

internal object StringIdentityFunction : Function1<String, String> {
    override fun invoke(value: String): String {
        return value
    }
}
