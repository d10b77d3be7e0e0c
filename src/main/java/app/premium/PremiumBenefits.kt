package app.premium

/**
 * description is the only mutable field and defaults to null.
 */
data class PremiumBenefits(
    val iconRes: Int,
    val title: Int,
    val descriptionRes: Int,
    var description: String? = null,
)
