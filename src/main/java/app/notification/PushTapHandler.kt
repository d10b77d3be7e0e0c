package app.notification

import android.content.Intent
import app.data.models.AppDestination
import app.model.MatchesNotificationEvent
import app.model.PushMessageParser
import app.social.ConversationKind
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.home.HomeActivity

/**
 * A tapped push opens HomeActivity with the push's "action" and "jsonData" extras. A new message
 * or a new match opens its conversation in the chat tab; a match has no conversation yet, so it
 * opens as from the match view (no id; the first message creates it), as a tap on it in the chat tab does.
 */
class PushTapHandler(private val activity: HomeActivity) {
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(intent: Intent) {
        val extras = intent.extras ?: return
        if (extras.getString("action") == null || extras.getString("jsonData") == null) return
        val parser = PushMessageParser(extras)
        val conversation = when (parser.type) {
            NotificationType.MESSAGE -> (parser.payload as ConversationData).conversationMember
            NotificationType.MATCH -> (parser.payload as ArrayList<MatchesNotificationEvent>?)?.firstOrNull()
                ?.let { UserMatchesModel.fromDto(it.data) }?.let { conversationOf(it) }
            else -> null
        } ?: return
        activity.openScreen(AppDestination.MATCHES.value)
        activity.homeViewModel.openConversationEvent.value = conversation
    }

    companion object {
        /** A match's conversation as opened from the match view: no id yet; the first message creates it. */
        fun conversationOf(match: UserMatchesModel) =
            ConversationModel(null, match.user.cognitoUserId, "txt", 0L, match.user.firstName, "",
                match.user.profile.pictureUrl, match.user.profile.thumbnailUrl, null, 1, 0,
                ConversationKind.DEFAULT.value, match.user.hasBadge1, match.user.badge2, false, null, null)
                .apply { isFromMatchView = true }
    }
}
