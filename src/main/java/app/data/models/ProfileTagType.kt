/*
 * Maps each profile tag kind to its numeric type id.
 */
package app.data.models

enum class ProfileTagType(val typeId: Int) {
    LANGUAGES(2), INTERESTS(1)
}
