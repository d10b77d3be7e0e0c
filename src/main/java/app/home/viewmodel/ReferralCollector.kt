/*
 * Feeds each emitted referral response to a ReferralHandler launched on the main thread in
 * viewModelScope. Emit returns without waiting, and one shared BooleanRef carries the flag across
 * every handler.
 */
package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.galleren.android.base.models.UserModel
import com.galleren.android.home.models.ReferralResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class ReferralCollector(
    private val changedRef: Ref.BooleanRef,
    private val viewModel: HomeViewModel
) : FlowCollector<ReferralResponse> {
    override suspend fun emit(value: ReferralResponse) {
      viewModel.viewModelScope.launch(Dispatchers.Main) {
        ReferralHandler(changedRef, viewModel, value)()
      }
    }
}
