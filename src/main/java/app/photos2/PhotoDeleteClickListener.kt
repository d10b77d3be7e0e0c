/*
 * Confirms deletion of one photo in ManagePhotosSheet. For the first photo with others left, it
 * asks the view model to make the second uploaded photo the profile picture, and
 * ProfileImageObserver (kind 0) finishes the removal. When the first photo is the only one, it
 * shows a dialog instead. Any other photo is removed at once.
 */
package app.photos2

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.galleren.android.manage_pictures.models.ProfileImageModel
import photos.profile.DeleteImageAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoDeleteClickListener(val index: Int, val fragment: ManagePhotosSheet) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        with(fragment) {
            if (index == 0 && photoViewModel.countUploadedImages() > 1) {
                val url = photoViewModel.getUploadedImages()[1].url
                if (url != null) {
                    // The first photo is not removed here; removal waits for the update's outcome,
                    // so a failed update leaves the list unchanged.
                    photoViewModel.updateProfilePicture(url).observe(viewLifecycleOwner,
                        ProfileImageObserver(this, 0)
                    )
                }
            } else if (index == 0 && photoViewModel.countUploadedImages() == 1) {
                showDeleteLastPhotoDialog()
            } else {
                (photoViewModel.selectedImages[index] as ProfileImageModel).let {
                    val images = photoViewModel.selectedImages
                    // The list is republished before the background job starts, so the screen
                    // updates without waiting for DeleteImageAction on Dispatchers.IO.
                    images.removeAt(index)
                    photoViewModel.imagesLiveData.value = images
                    photoViewModel.viewModelScope.launch(Dispatchers.IO, block = DeleteImageAction(photoViewModel, index, it))
                }
            }
        }
    }
}
