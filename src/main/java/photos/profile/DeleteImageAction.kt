/*
 * Runs a profile picture deletion and reacts to its outcome on the main thread. A failure
 * re-inserts the image into the view model's selectedImages at position, republishes that list and
 * shows the error message. A Success result marks the profile changed and signals a refresh.
 */
package photos.profile

import android.os.Handler
import android.os.Looper
import api.response.ApiResult
import app.log.Logs
import app.user.coroutines.DeletePictureFlow
import com.galleren.android.manage_pictures.models.ProfileImageModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import unnamed.ToastUtils

internal class DeleteImageAction(
    private val viewModel: ProfilePhotosViewModel,
    private val position: Int,
    private val image: ProfileImageModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used; all work runs in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        flow { DeletePictureFlow(viewModel.userRepository, position) }
            .catch {
                // LiveData.value may only be set on the main thread, so error handling switches
                // there before touching the list.
                withContext(Dispatchers.Main) {
                    Logs.broadcaster.tag("DELETE_PICTURE").debug("Error")
                    // Put the image back at its old position after the failed delete
                    viewModel.selectedImages.apply {
                        add(position, image)
                        viewModel.imagesLiveData.value = this
                    }
                    ToastUtils.showToast(0, 1, it.message!!, Handler(Looper.getMainLooper()))
                }
            }
            .collect {
                // Only Success results count; Error or Loading emissions leave the UI state
                // unchanged.
                if (it !is ApiResult.Success<*>) {

                    return@collect
                }

                withContext(Dispatchers.Main) {
                    Logs.broadcaster.tag("DELETE_PICTURE").debug("Success")
                    viewModel.updateChangedState()
                    // Setting the value, even to null, notifies observers to reload.
                    viewModel.refreshEvent.value = null
                }
            }
    }
}
