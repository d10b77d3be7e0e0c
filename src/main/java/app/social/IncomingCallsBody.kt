package app.social

import json.JsonKey

/**
 * The flag is private, so callers can set it only through the constructor.
 */
data class IncomingCallsBody(
    @JsonKey("areAllowed")
    private val areAllowed: Boolean
)
