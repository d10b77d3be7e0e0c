package app.home.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.models.InAppPackageModel
import app.livedata.SingleLiveEvent
import io.purchasely.ext.Purchasely
import kotlinx.coroutines.launch

class AdPromptViewModel : ViewModel() {
    var offerPlan: InAppPackageModel? = null
    var firstPlan: InAppPackageModel? = null
    var secondPlan: InAppPackageModel? = null
    var thirdPlan: InAppPackageModel? = null

    val plansLoaded = SingleLiveEvent<Void?>()

    fun startPendingRequest(encodeRiddance: ArrayList<String>) {
        // Plans load only while the first, second and third plans are all null.
        if (firstPlan == null && secondPlan == null && thirdPlan == null) {
            // The launch belongs to viewModelScope, so it is cancelled when this view model is
            // cleared.
            viewModelScope.launch(CoroutineErrorHandler()) {
                PlyPlansLoader(this@AdPromptViewModel, encodeRiddance)()
            }
        }
    }

    // Buys the loaded plan whose store product id is the given one; an id of no loaded plan buys nothing.
    fun purchase(activity: Activity, productId: String?) {
        val plan = listOfNotNull(offerPlan, firstPlan, secondPlan, thirdPlan)
            .firstOrNull { it.plan.store_product_id == productId }?.plan ?: return
        Purchasely.purchase(activity, plan, onSuccess = {}, onError = { it?.printStackTrace() })
    }
}
