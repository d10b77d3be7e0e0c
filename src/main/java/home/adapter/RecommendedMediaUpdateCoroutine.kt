package home.adapter

import android.view.View

import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.instagram.models.InstagramMediaResponse

import api.response.ApiResult
import app.util2.setMargins

class MediaUpdateCoroutine(
    private val model: RecommendedUserModel,
    private val result: ApiResult.Success<InstagramMediaResponse>,
    private val holder: RecommendedUserAdapter.AddPhotoViewHolder,
    private val adapter: RecommendedUserAdapter,
) {

    suspend fun invokeSuspend() {
        val media = result.data
        // Stored on the model first so holder.loadInstagramImages below sees the fetched media.
        model.instagramMedia = media
        holder.binding.apply {
            // The overlay is shown unless the current user's profile is empty
            if (tabLayout.selectedTabPosition == 1 && model.instagramMedia != null
                && adapter.viewModel.currentUser.value?.isProfileEmpty() != true) {
                list.visibility = View.VISIBLE
            }
            userBasicInfo.setMargins(bottom = 0f)
        }
        holder.loadInstagramImages(model)
    }
}
