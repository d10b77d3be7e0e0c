/*
 * Merges the profile images from the host activity's intent into the sheet's image lists, guarded
 * by the view model's isUploading flag.
 */
package app.signup.ui

import com.galleren.android.manage_pictures.models.ProfileImageModel
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.galleren.android.signup.models.ImageModel

class ProfileImagesLoader(private val sheet: ChoosePicturesBottomSheet) : (Void?) -> Unit {

    @Suppress("DEPRECATION")
    override fun invoke(v: Void?) {
        // This overload is deprecated, hence the suppression; a missing extra gives null and
        // therefore an empty list.
        val images = sheet.requireActivity().intent.getParcelableArrayListExtra<ProfileImageModel>("images_extra")
        val imagesList = ArrayList<ImageModel>()
        // A null url becomes an empty string.
        images?.forEach {
            imagesList.add(
                ImageModel(0L, null, true, it.url.orEmpty(), true, false, false, true)
            )
        }
        sheet.viewModel.let { viewModel ->
            if (!viewModel.isUploading) {
                viewModel.isUploading = true
                val newList = imagesList.toMutableList()
                val currentList = viewModel.selectedImages.value
                // When selectedImages has no value, isUploading is still set but neither list
                // changes.
                if (currentList != null) {
                    // Profile images go first in the selection and last in images: selection [A],
                    // images [X] and profile [P] give [P, A] and [X, P].
                    newList.addAll(currentList)
                    val currentItems = (viewModel.images.value ?: emptyList()).toMutableList()
                    currentItems.addAll(imagesList)
                    // Fresh ArrayList instances are assigned rather than mutating the current
                    // values.
                    viewModel.images.value = ArrayList(currentItems)
                    viewModel.selectedImages.value = ArrayList(newList)
                }
            }
        }
    }

}
