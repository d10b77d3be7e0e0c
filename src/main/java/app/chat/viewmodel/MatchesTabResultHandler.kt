package app.chat.viewmodel

import api.response.ApiResult
import app.social.UserMatchesResponse

internal class MatchesTabResultHandler(
    private val result: ApiResult<UserMatchesResponse>,
    private val handler: MatchesTabViewModel,
) {
    fun run() {
        when (result) {
            is ApiResult.Success -> {
                handler.lastUpdated = System.currentTimeMillis()
                if (!result.fromCache) {
                    handler.setLoading(false)
                    if (!handler.hasLoaded) {
                        handler.unreadCount = result.data.unreadCount
                        handler.unreadVisible.value = true
                    }
                }
                handler.updateMatches(result.data.matches)
                handler.cursor = if (result.data.matches.isEmpty()) {
                    null
                } else {
                    result.data.matches.last().nextCursor
                }
            }
            is ApiResult.Error -> {
            }
            ApiResult.Loading -> handler.setLoading(true)
        }
    }
}
