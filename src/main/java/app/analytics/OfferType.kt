/*
 * Lists offer types, each with the string value it reports.
 */
package app.analytics

enum class OfferType(val value: String) {
    DONT_LET_GO("Dont_Let_Go"),
    PAY_1_GET_1("Pay_1_Get_1"),
    SPECIAL_OFFER("Special_Offer"),
}
