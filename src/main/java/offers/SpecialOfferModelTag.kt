package offers

import com.galleren.android.home.models.PaymentType

/**
 * Offer types a special offer can carry. A boost offer is sold as the boost_offer payment type, so
 * its tag is that type's value.
 */
enum class SpecialOfferModelTag(val type: String) {
    BOOST(PaymentType.BOOST_OFFER.type)
}
