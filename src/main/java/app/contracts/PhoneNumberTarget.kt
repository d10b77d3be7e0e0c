package app.contracts

/**
 * Accepts a phone number.
 */
interface PhoneNumberTarget {

    /**
     * @param phoneNumber Phone number provided externally
     */
    fun setPhoneNumber(phoneNumber: String)
}
