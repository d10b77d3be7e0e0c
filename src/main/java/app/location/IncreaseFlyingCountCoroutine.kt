/*
 * Saves the view model's flyingCount as its flyingCounter's total, and does nothing while no
 * counter is loaded.
 */
package app.location

internal class IncreaseFlyingCountCoroutine(private val viewModel: MyLocationsViewModel) {
    suspend fun increaseFlyingCount() {
        viewModel.flyingCounter?.also {
            val updatedFlyingCounter = it.copy(total = viewModel.flyingCount)
            viewModel.updateUserCounterUseCase.save(updatedFlyingCounter)
        }
    }
}
