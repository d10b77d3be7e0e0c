/*
 * A function object that accepts any message whose id equals the id of the captured message.
 */
package app.chat.viewmodel

import com.galleren.android.chat.model.MessageModel

class MessageIdPredicate(
    private val message: MessageModel,
) : (MessageModel) -> Boolean {
    override fun invoke(msg: MessageModel): Boolean = msg.id == message.id
}
