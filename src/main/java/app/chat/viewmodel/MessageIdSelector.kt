/*
 * Key selector that returns a message's id as its comparable key.
 */
package app.chat.viewmodel

import com.galleren.android.chat.model.MessageModel

internal object MessageIdSelector : Function1<MessageModel, Comparable<String>> {

    override fun invoke(model: MessageModel): Comparable<String> {
        return model.id
    }
}
