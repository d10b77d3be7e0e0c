package auth

/**
 * How an account signs up or in. methodName is the medium string that is stored in the
 * preferences and sent to analytics; methodValue is the method's index, 0 being EMAIL.
 */
enum class AuthMethod(val methodName: String, val methodValue: Int) {
    EMAIL("email", 0),
    PHONE("phone", 1),
    FACEBOOK("facebook", 2),
    GOOGLE("google", 3)
}
