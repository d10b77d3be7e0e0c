/*
 * Returns true for a message with the same id as the message given at construction, and false
 * otherwise.
 */
package app.chat.viewmodel

import com.galleren.android.chat.model.MessageModel

class MessageIdPredicateAlt(
    private val message: MessageModel,
) : (MessageModel) -> Boolean {
    override fun invoke(msg: MessageModel): Boolean = msg.id == message.id
}
