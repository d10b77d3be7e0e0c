/*
 * Sets ghostModeEvent to true; GetConversationByUserId runs it on the main dispatcher when a fetch
 * returns an Error.
 */
package app.home.viewmodel

class ErrorFlagCoroutine(private val viewModel: HomeViewModel) {
    fun run() {
        viewModel.ghostModeEvent.value = true
    }
}
