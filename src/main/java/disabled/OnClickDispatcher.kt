/*
 * Shared click listener whose three untyped arguments are cast by kind, so each call site must
 * pass them in the order the matching branch expects or the click throws ClassCastException.
 */
package disabled

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.premium_subscription.fragments.PremiumFragment
import app.util2.openSettingsWebView

// kind 0 reports a clicked disabled reason, any other kind opens the privacy link from PremiumFragment
class OnClickDispatcher(
    val firstArg: Any,
    val secondArg: Any,
    val kind: Int,
    val thirdArg: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Reads the holder's position at click time and skips NO_POSITION, as the
                // adapter's own holder does.
                val position = (thirdArg as DisabledReasonAdapter.ReasonViewHolder).bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    (firstArg as DisabledReasonAdapter.OnReasonClickListener).onReasonClick((secondArg as DisabledReasonAdapter).items[position])
                }
            }
            else -> {
                val fragment = firstArg as PremiumFragment
                val privacyLink = secondArg as String
                val secondPairTitle = thirdArg as String
                // Nothing opens if the fragment is detached, since its context is then null.
                fragment.context?.openSettingsWebView(privacyLink, secondPairTitle, fragment.requireActivity())
            }
        }
    }
}
