/*
 * Holds the state of a picture-picking screen and drives its upload flow. The picture list lives
 * in images, filled by PopulateImageList at creation. The clear and remove methods rewrite images
 * and selectedImages, and the SingleLiveEvent fields carry one-shot signals to the screen.
 * uploadImage walks images one index at a time, skipping pictures that need no upload and
 * otherwise compressing, stripping EXIF data and sending each file to S3. After the last index it
 * calls submitImages, which either hands the new keys to VerifyUploadedImages or, when there are
 * none, publishes results for already verified pictures and fires submitEvent.
 */
package signup.viewmodel

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ApiResult
import app.aws.AwsInteractor
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UserModel
import com.galleren.android.signup.models.ImageModel
import com.galleren.android.signup.models.ImageResult
import com.galleren.android.signup.models.ImageVerificationModel
import com.galleren.android.signup.models.LoseBadge2WarningModel
import com.galleren.android.signup.models.PictureModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import app.livedata.SingleLiveEvent
import notification2.NotificationStrings
import timber.log.Timber
import user.UserRepository
import app.user.coroutines.deleteVerifiedPicture
import app.util2.ImageMetaDataUtils
import app.util2.formatFileSize
import java.io.File
import java.util.UUID
import kotlinx.coroutines.SupervisorJob
import id.zelory.compressor.Compressor

class ChoosePictureViewModel(val duaSharedPrefs: NotificationStrings, val userRepository: UserRepository) : ViewModel() {

    /**
     * Runs on the IO dispatcher with a SupervisorJob, so a failing child coroutine does not cancel
     * its siblings; it is separate from viewModelScope.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val selectedImages = MutableLiveData(emptyList<ImageModel>())
    val images = MutableLiveData(emptyList<ImageModel>())
    val uploadResults = MutableLiveData(emptyList<ImageResult>())
    val resultsReady = SingleLiveEvent<Void?>()
    val imageEvent = SingleLiveEvent<ImageModel>()
    val countEvent = SingleLiveEvent<Int>()
    val loadingEvent = SingleLiveEvent<Void?>()
    val clearEvent = SingleLiveEvent<Void?>()
    /**
     * Holds an overall percentage from 0 to 100 while uploading, set to -1 when a transfer fails.
     */
    val uploadProgress = MutableLiveData<Int>()
    var isUploading = false
    val user: LiveData<UserModel> = userRepository.userLiveData
    val submitEvent = SingleLiveEvent<Void?>()
    val loseBadgeWarningEvent = SingleLiveEvent<LoseBadge2WarningModel>()
    val imageUriEvent = SingleLiveEvent<Uri?>()
    val cameraIntentEvent = SingleLiveEvent<Intent?>()
    val permissionsEvent = SingleLiveEvent<BooleanArray>()
    val galleryIntentEvent = SingleLiveEvent<Intent?>()
    val permissionResultEvent = SingleLiveEvent<Boolean>()
    val backEvent = SingleLiveEvent<Boolean>()
    val mutableUser = MutableLiveData<UserModel?>()
    val pendingImages = ArrayList<Uri>()
    val uploadedKeys = ArrayList<Uri>()
    var isBusy = false
    // Set by the Pollfish listeners of MinoBexActivity: whether a survey can be shown now.
    var surveyReceived = false

    init {
        // The list is populated on the main dispatcher, although the scope's default dispatcher is
        // IO.
        scope.launch(Dispatchers.Main) { PopulateImageList(this@ChoosePictureViewModel).run() }
        // postValue is used because this runs off the main thread.
        viewModelScope.launch(Dispatchers.IO) { mutableUser.postValue(userRepository.getCurrentUser()) }
    }


    fun checkUserStatus() {
        if (!DuaApplication.getInstance().canShowBuyImpressions() && !DuaApplication.getInstance().isPremiumEnabled()) {
            return
        }

        user.value
    }

    fun uploadImage(position: Int) {
        // Requires images to be non-null and position to be inside it, or this throws.
        val image = images.value!![position]
        // Pictures that already exist, are verified or have no detected face are not uploaded; the
        // chain moves straight to the next index. If that picture is the last one, the flow
        // finishes as if it had been uploaded.
        if (image.alreadyExists || image.isVerified || !image.faceDetected) {
            if (position + 1 == images.value!!.size) {
                uploadProgress.value = 100
                Timber.tag("S3UPLOAD").d("Upload Completed!")
                submitImages()
                return
            }
            Timber.tag("S3UPLOAD").d("Image nr" + position + " uploaded")
            uploadImage(position + 1)
            return
        }
        // Drops everything up to the first colon, so "file:/storage/a.jpg" becomes
        // "/storage/a.jpg"; a url without a colon is kept whole.
        val path = image.url!!.substringAfter(":")
        val file = File(path)
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The compressed copy, not the original file, is what gets its EXIF data cleared
                // and what is uploaded.
                val compressedImage = Compressor.compress(DuaApplication.getInstance(), file)
                Timber.tag("COMPRESS").d("Size: " + formatFileSize(compressedImage.length()))
                val uuid = UUID.randomUUID().toString()
                // Each upload gets a fresh random key, so uploading the same picture twice gives
                // two different keys.
                val key = AwsInteractor.buildProtectedKey(uuid, compressedImage.extension)
                ImageMetaDataUtils.clearExifData(compressedImage.absolutePath)
                AwsInteractor.uploadFile(compressedImage, key, object : TransferListener {
                    override fun onStateChanged(id: Int, state: TransferState) {
                        if (TransferState.COMPLETED == state) {
                            Timber.tag("S3UPLOAD").d("State: " + state.name)
                            // Stores the key on the model so that submitImages can later send it
                            // for verification.
                            images.value!![position].s3Key = key
                            if (position + 1 == images.value!!.size) {
                                uploadProgress.postValue(100)
                                Timber.tag("S3UPLOAD").d("Upload Completed!")
                                submitImages()
                            } else {
                                Timber.tag("S3UPLOAD")
                                    .d("Image nr" + position + " uploaded")
                                // Uploads run strictly one after another: the next index starts
                                // only once this transfer reports COMPLETED.
                                uploadImage(position + 1)
                            }
                        } else if (TransferState.FAILED == state) {
                            // A failed transfer sets progress to -1 and does not continue the
                            // chain, so later pictures are not uploaded.
                            uploadProgress.postValue(-1)
                            Handler(Looper.getMainLooper()).post {
                                Toast.makeText(DuaApplication.getInstance(), "Upload Failed!", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }

                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                        val progress = (bytesCurrent.toFloat() / bytesTotal * 100).toInt()
                        // Each picture gets an equal share of the bar, computed with integer
                        // division. With 3 images, position 1 at 50%: 100/3*1 + 50/3 = 33 + 16 =
                        // 49.
                        uploadProgress.postValue((100 / getImageCount()) * position + progress / getImageCount())
                        Timber.tag("S3UPLOAD")
                            .d("ID:" + id + "|bytesCurrent: " + bytesCurrent + "|bytesTotal: " + bytesTotal + "|" + progress + "%")
                    }

                    override fun onError(id: Int, ex: Exception) {
                        ex.printStackTrace()
                        uploadProgress.postValue(-1)
                        Handler(Looper.getMainLooper()).post {
                            Toast.makeText(DuaApplication.getInstance(), "Upload Failed!", Toast.LENGTH_SHORT).show()
                        }
                        ex.printStackTrace()
                    }
                })
            } catch (ex: Exception) {
                ex.printStackTrace()
                uploadProgress.postValue(-1)
            }
        }
    }

    fun submitImages() {
        val images1 = images.value!!.asSequence()
        // Uses the same condition that uploadImage uses to decide which pictures to upload, so
        // these are exactly the pictures that received an s3Key.
        val nonexisting = images1.filter { !it.alreadyExists && !it.isVerified && it.faceDetected }
        // A missing key is sent as an empty string rather than dropping the picture.
        val keys = nonexisting.map { PictureModel(it.textDetected, it.s3Key ?: "", it.photoScreenshot, it.isPhotoNotFromCamera) }.toList()
        if (keys.isNotEmpty()) {
            Timber.tag("S3UPLOAD").d("Key: " + keys.size)
            val image = ImageVerificationModel(keys)
            viewModelScope.launch(Dispatchers.IO) { VerifyUploadedImages(this@ChoosePictureViewModel, image).run() }
        } else {
            // Picks pictures that are verified but do not already exist.
            val imagesToSend : List<ImageModel>? = images.value?.let { nonnullImages ->
                nonnullImages.filterNot { it.alreadyExists || !it.isVerified } }
            val uploadResults: List<ImageResult>? = imagesToSend?.map {
                ImageResult(it.isValid, it.s3Key ?: "", it.url)
            }
            // Results are published only when there is at least one; submitEvent fires in either
            // case.
            if (!uploadResults.isNullOrEmpty()) {
                publishResults(uploadResults)
            }
            submitEvent.setValue(null)
        }
    }

    fun removeInvalidSelection() {
        // Works on shallow copies and assigns them back, so observers receive a new list. The
        // ImageModel objects themselves are shared, so the isSelected changes below affect both
        // lists.
        val images = this.images.value?.let { ArrayList(it) }
        images?.removeAll { image: ImageModel -> !image.isValid && !image.alreadyExists }

        val selectedImages = this.selectedImages.value?.let { ArrayList(it) }
        // The index is ignored; this deselects every selected picture that is not valid.
        selectedImages
            ?.filterIndexed { _, imageModel -> imageModel.isSelected && !imageModel.isValid }
            ?.forEach { it.isSelected = false }

        this.images.value = images
        this.selectedImages.value = selectedImages
        // Clears old results so a stale outcome is not shown again.
        uploadResults.value = emptyList()
    }

    fun clearSelection() {
        val newImages = images.value?.let { ArrayList(it) }
        // Keeps only pictures that already existed, dropping everything newly picked.
        newImages?.removeAll { it.alreadyExists.not() }

        val selectedImages = this.selectedImages.value?.let { ArrayList(it) }
        selectedImages?.filter { it.isSelected }?.forEach { currentSelected: ImageModel ->
            currentSelected.isSelected = false
        }

        images.value = newImages
        this.selectedImages.value = selectedImages

    }

    fun removeVerifiedImages(keys: List<String>) {
        val newImages = ArrayList(images.value ?: emptyList())
        val selectedImages = ArrayList(this.selectedImages.value ?: emptyList())
        // Removal is matched by s3Key, so pictures without a key are kept.
        newImages.removeAll { model: ImageModel -> keys.contains(model.s3Key) }
        selectedImages.filter { keys.contains(it.s3Key) }
            .forEach { model: ImageModel -> model.isSelected = false }

        images.value = newImages
        this@ChoosePictureViewModel.selectedImages.value = selectedImages

        // The local lists are updated before the server call, so the screen changes whether or not
        // the deletion succeeds.
        viewModelScope.launch(Dispatchers.IO) {
            userRepository.deleteVerifiedPicture(keys)
                .catch { it.printStackTrace() }
                .collect {
                    when (it) {
                        is ApiResult.Success<*> -> {}
                        ApiResult.Loading -> {}
                        is ApiResult.Error<*> -> {}
                    }
                }
        }

    }

    fun publishResults(images: List<ImageResult>) {
        // Uses setValue, so it must be called on the main thread; resultsReady then signals once
        // that results are available.
        uploadResults.value = images
        resultsReady.value = null
    }

    fun getImageCount(): Int {
        // Returns 0 when the list is null.
        return images.value?.size ?: 0
    }

    fun selectedImageCount(): Int = selectedImages.value?.size ?: 0

    // The most pictures a selection may hold.
    fun maxImageCount(): Int = 6

}
