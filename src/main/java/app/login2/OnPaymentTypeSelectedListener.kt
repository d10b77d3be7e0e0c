package app.login2

/**
 * Receives the code that the login dialog got back from the authorize page.
 */
interface OnPaymentTypeSelectedListener {
    fun onPaymentTypeSelected(sysId: String)
}
