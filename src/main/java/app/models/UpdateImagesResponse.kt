/*
 * Wraps a single nullable profile value of any type in a data class.
 */
package app.models

data class UpdateImagesResponse(
    val profile: Any?
)
