package userevents

import app.model.CognitoUser2
import cb.b

/**
 * Both fields are private, so the payload cannot be read from outside.
 */
class UserDeletedEvent(@b("data") private val data: CognitoUser2) {

    @b("eventName")
    private val eventName = "users.deleted"
}
