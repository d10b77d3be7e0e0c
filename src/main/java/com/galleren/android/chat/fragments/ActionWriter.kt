package com.galleren.android.chat.fragments

import android.app.Activity
import android.content.Intent
import analytics.EventScreen
import app.premium.PremiumTrigger
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.premium_subscription.PremiumActivity
import upsell.items.PremiumItemsAdapter

/**
 * Builds the intent that opens the premium screen on its reveal-instachats page for a blurred
 * instachat, with the extras PremiumActivity reads.
 */
class ActionWriter(val instachatModel: ConversationModel) {

    /**
     * onIntentCreated runs once the intent is built, before the caller starts it.
     */
    fun createIntentToActionActivity(activity: Activity, onIntentCreated: () -> Unit): Intent {
        val intent = Intent(activity, PremiumActivity::class.java).apply {
            putExtra("viewPagerStartPosition", PremiumItemsAdapter.ItemType.REVEAL_INSTACHATS)
            putExtra("event_source_value", EventScreen.BLURRED_INSTACHAT.value)
            putExtra("placement_id", PremiumTrigger.BLURRED_INSTA_CHAT.id)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        onIntentCreated()
        return intent
    }
}
