package app.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.galleren.android.home.models.RecommendedUserModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Starts the undo interaction job for the given recommended user on the IO dispatcher
 * and keeps it as the view model's pending interaction job.
 *
 * @param recommendedUser The user whose interaction is undone
 */
class UndoErrorHandler(private val viewModel: HomeViewModel, private val recommendedUser: RecommendedUserModel) {
    /**
     * The error is not inspected. Any failure relaunches the undo job and overwrites
     * pendingInteractionJob with the new job.
     */
    operator fun invoke(error: Throwable) {
        viewModel.pendingInteractionJob = viewModel.viewModelScope.launch(Dispatchers.IO) {
            UndoInteractionJob(viewModel, recommendedUser).run()
        }
    }
}
