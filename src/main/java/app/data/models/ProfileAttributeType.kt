/*
 * Maps each profile attribute kind to its numeric type id.
 */
package app.data.models

enum class ProfileAttributeType(val typeId: Int) {
    LOOKING_FOR(6), SMOKE(7), RELIGION(4), CHILDREN(8)
}
