/*
 * Adjusts card stack overlays as the fragment's card stack scroll state changes, unless a card is
 * being touched. When the state is 0 (idle), it hides the empty view and darkens the next two
 * cards below the top with two different colours. Any other state shows the empty view.
 */
package app.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.R
import com.galleren.android.home.fragments.HomeFragment
import timber.log.Timber

class CardScrollListener constructor(private val fragment: HomeFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Timber's tag applies only to the next log call, so it must come right before the debug
        // line.
        Timber.tag("CARDVIEWSTATE")
        Timber.d("onScrollStateChanged: $newState")

        // Returning here leaves both the empty view and the overlays exactly as they were.
        if (fragment.cardTouched) return

        if (newState == 0) {
            val currentBinding = fragment.binding!!
            currentBinding.emptyView.visibility = View.GONE
            // findViewByPosition gives null for a position that is not laid out, so the safe calls
            // skip a missing second or third card.
            val cardView2 = fragment.cardStackLayoutManager!!.findViewByPosition(fragment.cardStackLayoutManager!!.topPosition + 1)
            val darkOverView2 = cardView2?.findViewById<View>(R.id.darkOverlay)
            darkOverView2?.visibility = View.VISIBLE
            darkOverView2?.setBackgroundResource(R.color.card_over)

            val cardView3 = fragment.cardStackLayoutManager!!.findViewByPosition(fragment.cardStackLayoutManager!!.topPosition + 2)
            val darkOverView3 = cardView3?.findViewById<View>(R.id.darkOverlay)
            darkOverView3?.visibility = View.VISIBLE
            darkOverView3?.setBackgroundResource(R.color.card_over_next)
        } else {
            val currentBinding = fragment.binding!!
            currentBinding.emptyView.visibility = View.VISIBLE
        }
    }
}
