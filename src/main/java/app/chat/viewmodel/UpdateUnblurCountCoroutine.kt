/*
 * Saves the view model's counter entity with its total set to interactionCount; nothing is saved
 * while counterEntity is null.
 */
package app.chat.viewmodel

internal class UpdateUnblurCountCoroutine(
    private val viewModel: LikedYouViewModel
) {
    suspend operator fun invoke() {
        viewModel.counterEntity?.let { counterEntity ->
            viewModel.updateUserCounterUseCase.save(
                counterEntity.copy(total = (viewModel.interactionCount))
            )
        }
    }
}
