/*
 * Switches to the main dispatcher and tells the view model that selection for the model's tag type
 * is loading.
 */
package profile.editprofile.viewmodel

import com.galleren.android.base.models.UpdateTagsModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpdateTagsFlowHandler(
    private val viewModel: ShareEditProfileViewModel,
    private val model: UpdateTagsModel) {

    suspend fun handle() {
        withContext(Dispatchers.Main) {
            viewModel.setSelectionLoading(model.typeId)
        }
    }
}
