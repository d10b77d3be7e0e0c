package app.home.viewmodel

import app.user.coroutines.getAndSaveAllTags
import kotlinx.coroutines.withContext

/**
 * Fetches and saves all tags on the repository's dispatcher.
 */
class ForceGetAllTagsCoroutine(private val viewModel: HomeViewModel, private val tag: String) {

    /**
     * Unlike GetAllTagsCoroutine, there is no version or present-tags check, so the fetch always
     * runs.
     */
    suspend fun run() {
        val userRepository = viewModel.userRepository
        withContext(userRepository.ioDispatcher) {
            userRepository.getAndSaveAllTags(tag)
        }
    }
}
