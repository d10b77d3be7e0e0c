package app.social

import json.JsonKey

/**
 * totalCount stays 100 unless a deserialized value replaces it.
 */
class CountResponse {
    @JsonKey("totalCount")
    val totalCount = 100
}
