package app.chat.viewmodel

import android.view.ViewGroup
import android.widget.ImageButton
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel

internal object ConversationViewCleaner : (ConversationModel) -> Boolean {
    override fun invoke(conversation: ConversationModel): Boolean {
        conversation.nativeAdView?.let { container ->
            container.parent?.let { parent ->
                if (parent is ViewGroup) {
                    parent.findViewById<ImageButton>(R.id.report_btn).setOnClickListener(null)
                    parent.removeAllViews()
                }
            }
        }
        conversation.nativeAdView = null
        return conversation.isMobAd || conversation.isMobAdShimmer
    }
}
