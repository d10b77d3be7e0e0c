/*
 * Holds Activity extensions for opening the premium screen and for warning that the store is
 * unavailable. launchPremium checks connectivity first. Then, only if the application allows
 * buying impressions, it packs the start page, source, placement and impressions flag into the
 * intent and starts it for a result. showStoreUnavailableDialog builds a two-button dialog whose
 * button colours DialogButtonColorListener sets on show.
 */
package app.premium.billing

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import analytics.EventScreen
import app.dialog.VerifyCodeDialogClickListener
import app.location2.SettingsDialogClickListener
import app.util2.NetworkUtils
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.premium_subscription.PremiumActivity
import unnamed.ToastUtils
import upsell.items.PremiumItemsAdapter

fun Activity.launchPremium(
    viewPagerStartPosition: PremiumItemsAdapter.ItemType = PremiumItemsAdapter.ItemType.UNBLURRED_ITEM,
    eventSource: EventScreen?,
    placementId: String,
    purchaselyIntent: Intent = Intent(this, PremiumActivity::class.java),
    fromImpressions: Boolean = false,
) {
    // Without a network nothing is launched, and a toast is posted on the main looper instead.
    if (!NetworkUtils.isNetworkAvailable(this)) {
        ToastUtils.showToast(R.string.internet_connection_required, 0, Handler(Looper.getMainLooper()))
        return
    }
    // If this is false the call ends silently, with no toast and no activity started.
    if (DuaApplication.instance.canShowBuyImpressions()) {
        purchaselyIntent.apply {
            putExtra("viewPagerStartPosition", viewPagerStartPosition)
            eventSource?.let {
                putExtra("event_source_value", it.value)
            }
            putExtra("placement_id", placementId)
            putExtra("is_from_impressions", fromImpressions)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        // 164 is the request code the caller's onActivityResult must match.
        startActivityForResult(purchaselyIntent, 164)
    }
}

fun FragmentActivity.showStoreUnavailableDialog(title: String) {
    val body = getString(R.string.play_store_unavailable_body)
    val builder =
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(body)
            .setNegativeButton(
                resources.getString(R.string.cancel),
                VerifyCodeDialogClickListener(2),
            )
            .setPositiveButton(
                resources.getString(R.string.settings),
                SettingsDialogClickListener(4),
            )
    val dialog = builder.create()
    dialog.setOnShowListener(DialogButtonColorListener(dialog))
    dialog.show()
}
