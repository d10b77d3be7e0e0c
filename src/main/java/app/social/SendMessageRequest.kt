package app.social

import json.JsonKey

/**
 * type and note are private and can be set only through the constructor. note defaults to null.
 */
class SendMessageRequest(
    @JsonKey("receiverUserId")
    val receiverUserId: String,

    @JsonKey("type")
    private val type: String,

    @JsonKey("note")
    private val note: String? = null,

    @JsonKey("isInstachat")
    val isInstachat: Boolean
)
