package api.response

import cb.b

/**
 * Same shape as ConversationErrorResponse: type is the raw error code string.
 */
data class InteractionErrorBody(
    @b("type")
    val type: String? = null
)
