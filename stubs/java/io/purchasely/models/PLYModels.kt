// Stand-in for the Purchasely SDK (io.purchasely, served by no registry): its product, plan and error
// models. The stand-in sells nothing, so it never creates a product or a plan itself.
package io.purchasely.models

data class PLYProduct(
    val vendorId: String? = null,
    val plans: List<PLYPlan> = emptyList(),
)

data class PLYPlan(
    val vendorId: String? = null,
    val productId: String? = null,
    val name: String? = null,
    val store_product_id: String? = null,
    private val price: Double? = null,
    private val priceText: String? = null,
    private val currency: String? = null,
    private val months: Double? = null,
) {
    fun localizedPrice(): String? = priceText

    fun amount(): Double? = price

    fun currencyCode(): String? = currency

    fun durationInMonths(): Double? = months
}

open class PLYError(message: String?) : Exception(message)

class PLYPromoOffer

class PLYSubscriptionData
