package app.chat.viewmodel

/**
 * Errors from deleting a like message need no handling.
 */
class DeleteLikeMessageErrorHandler {
    suspend operator fun invoke() {
        // Errors are ignored.
    }
}
