package api.response

import cb.b

/**
 * type holds the raw error code string; it defaults to null, so the class can be built with no
 * arguments.
 */
data class ConversationErrorResponse(
    @b("type")
    val type: String? = null
)
