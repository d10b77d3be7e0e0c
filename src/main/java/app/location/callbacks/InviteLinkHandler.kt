/*
 * Turns a referral id into a shared invite. When the network is up, it builds a short dynamic link
 * around an invite URL that carries the id, configured by ShortLinkBuilder, and passes the
 * resulting ShortDynamicLink to ShortLinkCallback. Otherwise it shows a no-connection toast on the
 * main looper.
 */
package app.location.callbacks

import android.os.Handler
import android.os.Looper
import app.startup.CallbackSuccessListener
import app.util2.NetworkUtils
import com.galleren.android.R
import com.galleren.android.change_location.ChangeLocationActivity
import db.MiscHelpers
import com.google.firebase.dynamiclinks.ShortDynamicLink
import unnamed.ToastUtils

class InviteLinkHandler(
    private val activity: ChangeLocationActivity
) : (String) -> Unit {

    override fun invoke(referralId: String) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Only success has a listener, so a failed build goes unreported.
            MiscHelpers.buildShortLink(
                MiscHelpers.getDynamicLinks(),
                ShortLinkBuilder(activity, "https://www.app.example/invite?referralId=$referralId")
            ).addOnSuccessListener(
                CallbackSuccessListener { ShortLinkCallback(activity)(it as ShortDynamicLink) }
            )
        } else {
            ToastUtils.showToast(
                0,
                1,
                activity.getString(R.string.no_internet_connection),
                Handler(Looper.getMainLooper())
            )
        }
    }
}
