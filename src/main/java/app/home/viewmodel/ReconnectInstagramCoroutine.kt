/*
 * Passes code to the repository's Instagram reconnect flow, printing any exception and logging
 * each result.
 */
package app.home.viewmodel

import kotlinx.coroutines.flow.catch

internal suspend fun HomeViewModel.reconnectInstagram(code: String) {
    userRepository
        .reconnectInstagram(code)
        .catch { it.printStackTrace() }
        .collect(ReconnectInstagramCollector)
}
