package app.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.models.InAppPackageModel
import app.livedata.SingleLiveEvent
import kotlinx.coroutines.launch

class AdPromptViewModel : ViewModel() {
    var firstRequest: InAppPackageModel? = null
    var secondRequest: InAppPackageModel? = null
    var thirdRequest: InAppPackageModel? = null
    var fourthRequest: InAppPackageModel? = null

    val navigationEvent = SingleLiveEvent<Void?>()

    fun startPendingRequest(encodeRiddance: ArrayList<String>) {
        // Plans load only while the second, third and fourth requests are all null.
        if (secondRequest == null && thirdRequest == null && fourthRequest == null) {
            // The launch belongs to viewModelScope, so it is cancelled when this view model is
            // cleared.
            viewModelScope.launch(CoroutineErrorHandler()) {
                PlyPlansLoader(encodeRiddance)
            }
        }
    }
}
