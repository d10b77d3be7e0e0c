/*
 * Loads every Purchasely product, flattens their plans into one list, and matches plans by vendor
 * id to fill the plan slots of the ad-prompt view model. A missing plan or too few ids throws, and
 * the exception is caught and printed.
 */
package app.home.viewmodel

import app.data.models.InAppPackageModel
import io.purchasely.ext.Purchasely

internal class PlyPlansLoader(
    private val viewModel: AdPromptViewModel,
    private val vendorIds: List<String>
) {
    suspend operator fun invoke() {
        val products = Purchasely.allProducts()
        val allPlans = products.map { it.plans }.flatten()

        try {
            // Exactly one id fills offerPlan. Any other count reads ids 0 to 2.
            when (vendorIds.size) {
                1 -> {
                    // first throws NoSuchElementException when no plan has this vendor id. The !!
                    // cannot fail because vendorId equalled a non-null String.
                    val plan = allPlans.first { plan -> plan.vendorId == vendorIds[0] }
                    viewModel.offerPlan = InAppPackageModel(plan.vendorId!!, plan)
                }
                else -> {
                    // With two ids, vendorIds[2] throws IndexOutOfBoundsException. The three slots
                    // are assigned only after all lookups succeed, so they are set together or not
                    // at all.
                    val firstPlan = allPlans.first { plan -> plan.vendorId == vendorIds[0] }
                    val secondPlan = allPlans.first { plan -> plan.vendorId == vendorIds[1] }
                    val thirdPlan = allPlans.first { plan -> plan.vendorId == vendorIds[2] }

                    viewModel.firstPlan = InAppPackageModel(firstPlan.vendorId!!, firstPlan)
                    viewModel.secondPlan = InAppPackageModel(secondPlan.vendorId!!, secondPlan)
                    viewModel.thirdPlan = InAppPackageModel(thirdPlan.vendorId!!, thirdPlan)
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        // This runs after success and after a caught failure alike, so observers can take this
        // write as the end of loading.
        viewModel.plansLoaded.value = null
    }
}
