package app.chat.viewmodel

import com.galleren.android.chat.model.ConversationModel

/**
 * Returns isMobAdShimmer of a conversation as an untyped key.
 */
internal object MobAdShimmerSelector : Function1<ConversationModel, Any?> {

    override fun invoke(model: ConversationModel): Any? {
        return model.isMobAdShimmer
    }
}
