package app.util2

/**
 * A profile's gender. value is the string the user models carry in their gender field.
 */
enum class Gender(val value: String) {
    MAN("man"),
    WOMAN("woman")
}
