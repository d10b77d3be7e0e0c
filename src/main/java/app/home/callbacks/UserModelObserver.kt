/*
 * Links a remote result to a local write: the model and device id fixed at construction are used
 * when a Success arrives, and the database update runs as a coroutine in the home view model's
 * scope rather than inside this callback.
 */
package app.home.callbacks

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import com.galleren.android.base.models.UserModel
import com.galleren.android.home.HomeActivity
import app.home.viewmodel.UpdateLastDeviceInDb
import kotlinx.coroutines.launch

class UserModelObserver(
	private val model: UserModel,
	private val deviceId: String,
	private val activity: HomeActivity,
) : Observer<Any?> {

	@Suppress("IMPLICIT_CAST_TO_ANY")
	override fun onChanged(result: Any?) {
		// Any value that is not an ApiOutcome, including null, falls through with no effect; the
		// Success payload itself is not read.
		when (result) {
			is ApiOutcome.Success<*> -> {
				// On success, passes a copy with lastDeviceId set to deviceId to
				// UpdateLastDeviceInDb; error and loading change nothing.
				val updatedModel = model.copy(
					lastDeviceId = deviceId
				)
				// copy leaves the original model unchanged; launch uses the scope's default
				// dispatcher.
				activity.homeViewModel.viewModelScope.launch {
					UpdateLastDeviceInDb(activity.homeViewModel, updatedModel).run()
				}
			}

			is ApiOutcome.Error -> {

			}

			is ApiOutcome.Loading -> {

			}
		}
	}
}
