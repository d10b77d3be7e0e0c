package app.location.callbacks

import links.AndroidParams

/**
 * Stateless, so every link built gets the same value.
 */
object AndroidParamsInitializer : (AndroidParams) -> Unit {
    override fun invoke(builder: AndroidParams) =
        builder.bundle.putInt("amv", 33)
}
