/*
 * Takes a referral id, puts it into a web link and requests a short link for it, passing the
 * result to RewardLinkObserver once it succeeds. With no network available, it only shows a toast.
 */
package app.settings

import android.os.Handler
import android.os.Looper
import app.util2.NetworkUtils
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import db.MiscHelpers
import unnamed.ToastUtils

class ReferralLinkCallback(private val activity: SettingsActivity) : (String) -> Unit {
    override fun invoke(referralId: String) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            val webLink = "https://www.referrals.example/invite?referralId=$referralId"
            val buildLinks = MiscHelpers.buildShortLink(MiscHelpers.getDynamicLinks(), ShortLinkParams(activity, webLink))

            buildLinks.addOnSuccessListener(RewardLinkObserver(activity))
        } else ToastUtils.showToast(0, 1, activity.getString(R.string.no_internet_connection), Handler(Looper.getMainLooper()))
    }
}
