/*
 * Receives the Purchasely product list, logs it and stores five plans on the profile view model.
 * Each plan is picked in two steps: first the product with a given vendor ID, then the plan with a
 * given vendor ID inside it. A missing product or plan leaves that field null.
 */
package app.profile.actions

import io.purchasely.models.PLYProduct
import timber.log.Timber

class PurchaselyProductsHandler  (private val profileViewModel: ProfileViewModel) :  Function1<List<PLYProduct>, Unit> {
    override fun invoke(productList: List<PLYProduct>) {
        Timber.tag("Purchasely")
        Timber.d("product $productList")
        profileViewModel.monthlyPlan =
            productList.find { it.vendorId == "Boost_In_App_V2" }?.plans?.find { it.vendorId == "boost_package_1_android_v2" }
        profileViewModel.quarterlyPlan =
            productList.find { it.vendorId == "ImpressionsIn-AppPurchase" }?.plans?.find { it.vendorId == "impressions_package_1_android" }
        profileViewModel.lifetimePlan =
            productList.find { it.vendorId == "Instachat_In_App_V2" }?.plans?.find { it.vendorId == "instachat_package_1_android_v2" }
        profileViewModel.yearlyPlan =
            productList.find { it.vendorId == "FlightIn-AppPurchase" }?.plans?.find { it.vendorId == "flight_package_1_android" }
        profileViewModel.trialPlan =
            productList.find { it.vendorId == "UndoIn-AppPurchase" }?.plans?.find { it.vendorId == "undo_package_1_android" }
        // Resets events to null only after all five plan fields are assigned.
        profileViewModel.events.value = null
}
}
