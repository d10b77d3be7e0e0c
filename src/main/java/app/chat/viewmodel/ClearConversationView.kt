/*
 * Detaches a conversation's native ad view from its hosting ViewGroup, clears the ad-choices
 * button's click listener and drops the model's reference, then reports whether the model is an ad
 * or ad-shimmer entry.
 */
package app.chat.viewmodel

import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageButton
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel

internal object ClearConversationView {

    operator fun invoke(model: ConversationModel): Boolean {

        val nativeAdView: View? = model.nativeAdView

        if (nativeAdView !== null) {

            val parent: ViewParent? = nativeAdView.parent

            // Only an ad view attached to a ViewGroup gets its ad-choices button looked up and its
            // container emptied; a detached view just has its reference cleared below.
            if (parent !== null && parent is ViewGroup) {

                val adView: ViewGroup = parent

                val whyThisAdView: ImageButton = adView.findViewById(R.id.ad_choices_view)

                whyThisAdView.setOnClickListener(null)

                adView.removeAllViews()
            }
        }

        model.nativeAdView = null

        return model.isMobAd || model.isMobAdShimmer
    }
}
