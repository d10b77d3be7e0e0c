/*
 * Receives the result of switching the profile picture. On success, it drops the old main picture
 * from the selected list, republishes the list and requests deletion of that picture. On error, it
 * shows a generic toast.
 */
package app.profile.watchers

import android.os.Handler
import android.os.Looper
import api.response.ApiOutcome
import com.galleren.android.disabled.ui.InappropriatePicturesFragment
import unnamed.ToastUtils

class PictureUploadResultHandler(private val fragment : InappropriatePicturesFragment) : Function1<ApiOutcome<*>?, Unit> {

    override fun invoke(it : ApiOutcome<*>?) {
        // Other outcomes, including null or loading, are ignored.
        if (it is ApiOutcome.Success<*>) {
            // Index 0 is read before it is removed, because the removal shifts every later
            // entry down by one.
            val image = fragment.minoBexViewModel.selectedImages[0]
            fragment.run {
                minoBexViewModel.selectedImages.removeAt(0)
                minoBexViewModel.imagesLiveData.value = minoBexViewModel.selectedImages
                minoBexViewModel.deleteImage(1, image)
            }
        } else if (it is ApiOutcome.Error) {
            ToastUtils.showToast(
                0,
                1,
                "An Error Occurred",
                Handler(Looper.getMainLooper())
            )
        }
    }
}
