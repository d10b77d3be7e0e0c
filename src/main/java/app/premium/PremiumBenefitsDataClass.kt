package app.premium

/**
 * descriptionTxt is the only mutable field and defaults to null.
 */
data class PremiumBenefitsDataClass(
    val image: Int,
    val title: Int,
    val description: Int,
    var descriptionTxt: String? = null,
)
