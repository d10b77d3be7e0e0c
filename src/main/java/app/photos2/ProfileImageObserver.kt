/*
 * Observes a LiveData for one of two hosts, chosen by kind. Kind 0 casts target to
 * ManagePhotosSheet and handles the profile-picture update result. Any other kind casts target to
 * EditProfileActivity and calls deleteAllData on duaAccount whatever value arrives. A kind that
 * does not match the target's real type throws ClassCastException.
 */
package app.photos2

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import com.galleren.android.manage_pictures.models.ProfileImageModel
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import photos.profile.DeleteImageAction
import unnamed.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileImageObserver(val target: Any, val kind: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                with(target as ManagePhotosSheet) {
                    // Only Success and Error lead to any action; other outcomes are ignored.
                    when (t) {
                        is ApiOutcome.Success<*> -> {
                            (photoViewModel.selectedImages[0] as ProfileImageModel).let {
                                val images = photoViewModel.selectedImages
                                images.removeAt(0)
                                photoViewModel.imagesLiveData.value = images
                                photoViewModel.viewModelScope.launch(Dispatchers.IO, block = DeleteImageAction(photoViewModel, 1, it))
                            }
                        }
                        is ApiOutcome.Error -> {
                            // The toast is given a main-looper Handler, so it can be shown from
                            // this callback.
                            ToastUtils.showToast(
                                0,
                                1,
                                "An Error Occurred",
                                Handler(Looper.getMainLooper())
                            )
                        }
                        else -> {}
                    }
                }
            }
            else -> {
                (target as EditProfileActivity).duaAccount.deleteAllData()
            }
        }
    }
}
