/*
 * Orders messages by time, with the arguments swapped to reverse the natural order.
 */
package app.chat.viewmodel

import com.galleren.android.chat.model.MessageModel

class MessageTimeComparator : Comparator<MessageModel> {

    // Newest messages first
    override fun compare(message1: MessageModel, messageModel2: MessageModel): Int {
        // With times 5 and 3, compareValues(3, 5) is negative, so the time-5 message sorts first.
        return compareValues(messageModel2.time, message1.time)
    }
}
