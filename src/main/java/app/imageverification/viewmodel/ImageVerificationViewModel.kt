/*
 * Holds the state of a pose-based image verification: the current user, upload progress as an
 * integer, the last result as a one-shot event, and pose picture asset paths. Helper coroutine
 * classes read and post these fields. copyExifAttributes carries date and orientation tags from a
 * source image over to its processed copy.
 */
package app.imageverification.viewmodel

import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import user.UserRepository
import com.galleren.android.api.UserService
import com.galleren.android.base.models.UserModel
import com.galleren.android.image_verification.models.ImageVerificationSubmitResponse
import notification2.NotificationStrings
import java.io.IOException

class ImageVerificationViewModel(
    val userService: UserService,
    val userRepository: UserRepository
) : ViewModel() {
    var processing = false

    /**
     * This is lateinit, so reading it before it is assigned throws; the submit collector clears
     * the verification model through it.
     */
    lateinit var duaSharedPrefs: NotificationStrings
    lateinit var randomPose: String
    // The pose picture's address, set by ImageVerificationActivity with the pose.
    lateinit var randomImage: String

    val currentUser: LiveData<UserModel> = userRepository.userLiveData
    /**
     * Holds the upload percentage from 0 to 100; the upload and submit helpers post -1 on any
     * failure.
     */
    val uploadProgress = MutableLiveData<Int>()
    var lastKey: String? = null
    val verificationResult = SingleLiveEvent<ImageVerificationSubmitResponse>()

    val maleGestures =
        listOf("gestures/male_1.png", "gestures/male_2.png", "gestures/male_3.png")
    val femaleGestures = listOf(
        "gestures/female_1.png",
        "gestures/female_2.png",
        "gestures/female_3.png"
    )

    companion object {
        @Throws(IOException::class)
        fun copyExifAttributes(sourcePath: String, destPath: String) {
            val oldExif = ExifInterface(sourcePath)
            val newExif = ExifInterface(destPath)

            val attributes = arrayOf(ExifInterface.TAG_DATETIME, ExifInterface.TAG_DATETIME_DIGITIZED, ExifInterface.TAG_ORIENTATION)

            // Tags missing from the source are skipped rather than cleared in the copy, and
            // saveAttributes then writes the file once.
            for (attribute in attributes) {
                oldExif.getAttribute(attribute)?.let {
                    newExif.setAttribute(attribute, it)
                }
            }
            newExif.saveAttributes()
        }
    }
}
