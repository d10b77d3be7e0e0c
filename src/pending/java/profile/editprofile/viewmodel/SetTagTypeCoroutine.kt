package profile.editprofile.viewmodel

import com.galleren.android.base.models.UpdateTagsModel

class SetTagTypeCoroutine(private val viewModel: ShareEditProfileViewModel,
                          private val model: UpdateTagsModel) {

    suspend operator fun invoke() {
        // Only the model's type id is used; its other fields are ignored.
        viewModel.setSelectionSelected(model.typeId)
    }
}
