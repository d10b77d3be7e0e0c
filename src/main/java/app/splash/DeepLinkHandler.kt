/*
 * Reads a Firebase dynamic link delivered to the splash activity and stores one query parameter
 * from it in shared preferences, in some cases also broadcasting it. Parameters are checked in a
 * fixed order and the first one found ends the call, so a link carrying both screen and
 * placement_id only saves the screen. A null link data or link does nothing.
 */
package app.splash

import android.content.Intent
import android.net.Uri
import app.log.Logs
import com.galleren.android.R
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.premium_subscription.models.PremiumOfferId
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

class DeepLinkHandler(private val activity: SplashActivity) : (PendingDynamicLinkData?) -> Unit {
    override fun invoke(pendingDynamicLinkData: PendingDynamicLinkData?) {
        val deepLink: Uri? = pendingDynamicLinkData?.link

        val REFERRER_ID_QUERY_PARAMETER = "referralId"
        // getBooleanQueryParameter returns false when the parameter is missing and also when its
        // value is "false" or "0", so such a value skips this branch and the next parameter is
        // tried.
        if (deepLink?.getBooleanQueryParameter(REFERRER_ID_QUERY_PARAMETER, false) == true) {
            val referrerParams = deepLink.getQueryParameter(REFERRER_ID_QUERY_PARAMETER)
            if (referrerParams != null) {
                this.activity.duaSharedPrefs.setStringPref(R.string.onOpenReferrerId, referrerParams, false)
            }

            // Returning here means a referrer link never sets any of the later values.
            return
        }

        val SCREEN_QUERY_PARAMETER = "screen"
        if (deepLink?.getBooleanQueryParameter(SCREEN_QUERY_PARAMETER, false) == true) {
            val screenId = deepLink.getQueryParameter(SCREEN_QUERY_PARAMETER)
            if (screenId != null) {
                // Only the raw screen id is stored through setLastMessage; nothing is broadcast
                // for this parameter.
                this.activity.duaSharedPrefs.setLastMessage(screenId)
            }

            return
        }

        val CONSUMABLE_PLACEMENT_ID_QUERY_PARAMETER = "consumable_placement_id"
        if (deepLink?.getBooleanQueryParameter(CONSUMABLE_PLACEMENT_ID_QUERY_PARAMETER, false) == true) {
            val consumablePlacementId = deepLink.getQueryParameter(CONSUMABLE_PLACEMENT_ID_QUERY_PARAMETER)
            if (consumablePlacementId != null) {
                this.activity.duaSharedPrefs.setStringPref(R.string.consumablePlacement, consumablePlacementId, false)
                Logs.setTag("PLACEMENT")
                Logs.debug("sending : $consumablePlacementId")

                // Placement ids arrive in two forms: consumable_placement_id is saved under its
                // own preference and sent with the boost action, while placement_id below is saved
                // with setPlacementId and sent with the purchasely_intent_filter action.
                val boostIntent = Intent("purchasely_boost_intent_filter")
                boostIntent.putExtra("purchasely_boost_offer_paywall", consumablePlacementId)
                this.activity.sendBroadcast(boostIntent)
            }

            return
        }

        val PLACEMENT_ID_QUERY_PARAMETER = "placement_id"
        if (deepLink?.getBooleanQueryParameter(PLACEMENT_ID_QUERY_PARAMETER, false) == true) {
            val placementId = deepLink.getQueryParameter(PLACEMENT_ID_QUERY_PARAMETER)
            if (placementId != null) {
                this.activity.duaSharedPrefs.setPlacementId(placementId)
                Logs.setTag("PLACEMENT")
                Logs.debug("sending : $placementId")

                val purchaselyIntent = Intent("purchasely_intent_filter")
                purchaselyIntent.putExtra("purchasely_paywall", placementId)
                this.activity.sendBroadcast(purchaselyIntent)
            }

            return
        }

        val INFLUENCER_QUERY_PARAMETER = "influencer-name"
        if (deepLink?.getBooleanQueryParameter(INFLUENCER_QUERY_PARAMETER, false) == true) {
            val influencerName = deepLink.getQueryParameter(INFLUENCER_QUERY_PARAMETER)
            if (influencerName != null) {
                this.activity.duaSharedPrefs.setStringPref(R.string.influencerName, influencerName, false)
            }

            return
        }

        val OFFER_ID_QUERY_PARAMETER = "offer-id"
        if (deepLink?.getBooleanQueryParameter(OFFER_ID_QUERY_PARAMETER, false) == true) {
            val offerId = deepLink.getQueryParameter(OFFER_ID_QUERY_PARAMETER)
            if (offerId != null) {
                // The offer id is wrapped with true as the second PremiumOfferId argument before
                // saving.
                this.activity.duaSharedPrefs.setPremiumOfferId(PremiumOfferId(offerId, true))
            }

            return
        }

        val SPOTTED_TOKEN_QUERY_PARAMETER = "token"
        if (deepLink?.getBooleanQueryParameter(SPOTTED_TOKEN_QUERY_PARAMETER, false) == true) {
            val spottedToken = deepLink.getQueryParameter(SPOTTED_TOKEN_QUERY_PARAMETER)
            if (spottedToken != null) {
                this.activity.duaSharedPrefs.setStringPref(R.string.spottedToken, spottedToken, false)
                val spottedIntent = Intent("sign_up_with_spotted_intent_filter")
                // setPackage limits delivery of this broadcast to receivers in this app's own
                // package; the token is both saved and sent in the spotted_token extra.
                spottedIntent.setPackage(this.activity.packageName)
                spottedIntent.putExtra("spotted_token", spottedToken)
                this.activity.sendBroadcast(spottedIntent)
            }

            return
        }
    }
}
