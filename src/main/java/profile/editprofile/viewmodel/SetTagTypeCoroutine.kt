/*
 * Wraps a selection mark as a suspend lambda over a CoroutineScope; invoking it ignores the scope
 * and passes the model's typeId to setSelectionSelected.
 */
package profile.editprofile.viewmodel

import com.galleren.android.base.models.UpdateTagsModel
import kotlinx.coroutines.CoroutineScope

class SetTagTypeCoroutine(private val viewModel: ShareEditProfileViewModel,
                          private val model: UpdateTagsModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.setSelectionSelected(model.typeId)
    }
}
