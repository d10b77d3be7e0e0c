package profile.editprofile.viewmodel

import com.galleren.android.base.models.UpdateTagsModel

class NotifyTagUpdateCoroutine(private val viewModel: ShareEditProfileViewModel,
                               private val model: UpdateTagsModel) {

    suspend operator fun invoke() {
        // Only typeId reaches the view model; no tag data is passed along.
        viewModel.setSelectionLoading(model.typeId)
    }
}
