/*
 * Deletes the picture at position from the minoBex view model once the user confirms. For the main
 * picture (position 0) with other uploads, the second image is made the profile picture first, and
 * PictureUploadResultHandler removes the old one once that succeeds. If it is the only upload, a
 * separate dialog is shown instead.
 */
package app.profile.watchers

import android.content.DialogInterface
import com.galleren.android.disabled.ui.InappropriatePicturesFragment
import com.galleren.android.home.fragments.FunctionObserver

class PictureDeleteDialogListener internal constructor(private val position : Int, private val fragment : InappropriatePicturesFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog : DialogInterface, which : Int) {
        fragment.run {
            //if this is the main photo we need special validations
            if (position == 0 && minoBexViewModel.countUploadedImages() > 1) {
                // If the second image has no url, nothing is changed.
                val secondImage = minoBexViewModel.getUploadedImages()[1].url
                //switch main photo before deleting
                if (secondImage != null) {
                    val response = minoBexViewModel.updateProfilePicture(secondImage)
                    response.observe(
                        viewLifecycleOwner,
                        FunctionObserver(PictureUploadResultHandler(this))
                    )
                }
            } else if (position == 0 && minoBexViewModel.countUploadedImages() == 1) {
                showDeleteLastPhotoDialog()
            } else {
                val selectedImage = minoBexViewModel.selectedImages[position]
                minoBexViewModel.selectedImages.removeAt(position)
                // Assigning the same list again still notifies the LiveData's observers.
                minoBexViewModel.imagesLiveData.value = minoBexViewModel.selectedImages
                minoBexViewModel.deleteImage(position, selectedImage)
            }
        }
    }

}
