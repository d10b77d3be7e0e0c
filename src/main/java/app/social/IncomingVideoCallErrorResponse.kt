package app.social

import json.JsonKey

/**
 * type defaults to null, so callers must handle its absence.
 */
data class IncomingVideoCallErrorResponse(
    @JsonKey("type")
    val type: String? = null
)
