/*
 * Loads up to 100 device images on the IO dispatcher through QueryImagesOnDevice, then clears the
 * view model's loading event and publishes the result as its selected images.
 */
package signup.viewmodel

import com.galleren.android.application.DuaApplication
import com.galleren.android.signup.models.ImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopulateImageList(private val viewModel: ChoosePictureViewModel) {

    suspend fun run() {
        val imageList = ArrayList<ImageModel>()
        val imagesCursor = withContext(Dispatchers.IO) {
            QueryImagesOnDevice(DuaApplication.instance.applicationContext).query()
        }
        imageList.addAll(imagesCursor)
        viewModel.loadingEvent.value = null
        viewModel.selectedImages.value = imageList
    }
}
