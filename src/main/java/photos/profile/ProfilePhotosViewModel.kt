/*
 * Holds the profile photo slots being edited and sends changes to the server. selectedImages is
 * the working list shown through imagesLiveData. currentImages is the snapshot taken by setImages,
 * and updateChangedState compares the two to publish hasChangesLiveData. setImageUrls adds the new
 * URLs and saves every image that has a url through UpdateImagesAction on the IO dispatcher.
 * deleteImage and updateProfilePicture also do their work on IO.
 */
package photos.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import app.counters.usecases.CounterLoadUseCase
import app.livedata.SingleLiveEvent
import app.user.coroutines.updateProfilePicture
import user.UserRepository
import com.galleren.android.base.models.UserModel
import com.galleren.android.manage_pictures.models.ProfileImageModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfilePhotosViewModel(val userRepository: UserRepository, val syncUserCountersUseCase: CounterLoadUseCase) : ViewModel() {

    /**
     * One-shot flag: when true, the next setImageUrls drops the existing entries first, then
     * resets the flag.
     */
    var replaceOnLoad: Boolean = false

    val userLiveData: LiveData<UserModel> = userRepository.userLiveData
    val refreshEvent: SingleLiveEvent<Void?> = SingleLiveEvent()

    /**
     * Starts as three slots with null urls, which serve as the baseline until setImages replaces
     * it.
     */
    private var currentImages: ArrayList<ProfileImageModel> = arrayListOf(
        ProfileImageModel(null),
        ProfileImageModel(null),
        ProfileImageModel(null)
    )
    val selectedImages: ArrayList<ProfileImageModel> = arrayListOf()

    val imagesLiveData: MutableLiveData<List<ProfileImageModel>> = MutableLiveData()
    val hasChangesLiveData: MutableLiveData<Boolean> = MutableLiveData()

    fun saveImages(images: List<String>, completeRegistration: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            UpdateImagesAction(images, this@ProfilePhotosViewModel, completeRegistration).execute()
        }
    }

    /**
     * Deletes the picture at position on the server; a failure puts image back in the list.
     */
    fun deleteImage(position: Int, image: ProfileImageModel) {
        // DeleteImageAction is the coroutine body itself, run in viewModelScope on the IO
        // dispatcher.
        viewModelScope.launch(Dispatchers.IO, block = DeleteImageAction(this, position, image))
    }

    fun updateProfilePicture(picturePath: String): LiveData<ApiOutcome<Boolean>> {

        // The request body nests the path as profile → pictureUrl.
        val profile: Map<String, String> = mapOf("pictureUrl" to picturePath)
        val properties: Map<String, Any> = mapOf("profile" to profile)
        // The liveData builder starts only once the returned LiveData is observed, then relays the
        // repository's result through emitSource.
        return liveData(Dispatchers.IO) { emitSource(userRepository.updateProfilePicture(properties, picturePath)) }
    }

    fun updateChangedState() {
        // The size check comes first, so the index loop never reads past the end of currentImages.
        // With equal sizes, for example 3 and 3, a single differing slot makes the state true.
        hasChangesLiveData.value = selectedImages.size != currentImages.size || selectedImages.indices.any { index ->
            currentImages[index] != selectedImages[index]
        }
    }

    fun getUploadedImages(): ArrayList<ProfileImageModel> {
        val uploadedImages: ArrayList<ProfileImageModel> = arrayListOf()
        for (image: ProfileImageModel in selectedImages) {
            // Entries with a null url, such as the initial empty slots, are left out.
            if (image.url != null) {
                uploadedImages.add(image)
            }
        }
        return uploadedImages
    }

    fun countUploadedImages(): Int {
        return getUploadedImages().size
    }

    fun setImages(images: ArrayList<ProfileImageModel>) {
        selectedImages.clear()
        selectedImages.addAll(images)
        selectedImages.sortWith(compareBy(PendingImageFilter))
        // imagesLiveData receives selectedImages itself, so it shares later in-place edits to that
        // list.
        imagesLiveData.value = selectedImages
        // The copy gives updateChangedState a baseline that later edits to selectedImages do not
        // change.
        currentImages = ArrayList(selectedImages)
    }

    fun setImageUrls(urls: ArrayList<String>, completeRegistration: Boolean) {
        if (replaceOnLoad) {
            selectedImages.clear()
        }
        else {
            // Existing entries are kept, reordered by UnsentImageFilter's key, before the new urls
            // are appended.
            selectedImages.sortWith(compareBy(UnsentImageFilter))

        }

        for (imageUrl: String in urls) {
            selectedImages.add(ProfileImageModel(imageUrl))
        }

        // The !! cannot fail, because getUploadedImages returns only entries whose url is
        // non-null.
        val uploadedUrls: ArrayList<String> = getUploadedImages().mapTo(ArrayList()) { it.url!! }
        // The save runs asynchronously, while imagesLiveData is updated at once on the calling
        // thread. Setting value needs the main thread, so this method must be called there.
        saveImages(uploadedUrls, completeRegistration)
        imagesLiveData.value = selectedImages
        replaceOnLoad = false
    }
}
