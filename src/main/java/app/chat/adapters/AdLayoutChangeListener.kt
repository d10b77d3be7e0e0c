/*
 * Shows a Balloon tooltip under the banner's closeBtn on the next layout pass, then removes itself
 * so later layouts of that view do not show it again.
 */
package app.chat.adapters

import android.view.View
import com.skydoves.balloon.Balloon

class AdLayoutChangeListener(
    val balloon: Balloon,
    val holder: LikesAdapter.AdBannerViewHolder
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        v.removeOnLayoutChangeListener(this)
        balloon.showAlignBottom(holder.binding.closeBtn)
    }
}
