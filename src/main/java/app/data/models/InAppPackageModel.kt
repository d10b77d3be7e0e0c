/*
 * Pairs a vendor identifier with its purchasable plan object.
 */
package app.data.models

import io.purchasely.models.PLYPlan

data class InAppPackageModel(
    val vendorId: String,
    val plan: PLYPlan
)
