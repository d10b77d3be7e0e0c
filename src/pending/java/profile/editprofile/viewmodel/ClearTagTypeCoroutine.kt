package profile.editprofile.viewmodel

import com.galleren.android.base.models.UpdateTagsModel

class ClearTagTypeCoroutine(private val viewModel: ShareEditProfileViewModel,
                            private val model: UpdateTagsModel) {

    suspend operator fun invoke() {
        // Passes only the model's type id; the rest of the model is unused.
        viewModel.resetSelection(model.typeId)
    }
}
