/*
 * A shared click listener that picks its action from an integer kind. Kind 0 opens the premium
 * fragment's terms link, titled by the third argument, in a settings web view. Every other kind
 * forwards the click to the detail adapter's static handler. The three untyped arguments are cast
 * according to kind, so wrong types throw ClassCastException only when the click arrives.
 */
package app.dialog2

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.openSettingsWebView
import com.galleren.android.premium_subscription.fragments.PremiumFragment
import io.purchasely.models.PLYPlan
import io.purchasely.views.subscriptions.tv.PLYSubscriptionDetailTvFragment

class ClickHandler(
    private val receiver: Any?,
    private val secondary: Any?,
    private val kind: Int,
    private val tertiary: Any?
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = receiver as PremiumFragment
                val termsLink = secondary as String
                val firstPairTitle = tertiary as String
                val context = fragment.context
                // Skips opening when the fragment has no context, because requireActivity would
                // otherwise throw.
                if (context != null) {
                    context.openSettingsWebView(termsLink, firstPairTitle, fragment.requireActivity())
                }
            }
            else -> PLYSubscriptionDetailTvFragment.DetailAdapter.f(
                receiver as RecyclerView.ViewHolder,
                secondary as PLYSubscriptionDetailTvFragment.DetailAdapter,
                tertiary as PLYPlan,
                view
            )
        }
    }
}
