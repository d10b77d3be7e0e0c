/*
 * Smooth scroller that uses one caller-supplied snap preference for both horizontal and vertical
 * alignment.
 */
package app.util2

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class SnapScroller(val snapPreference: Int, context: Context) : LinearSmoothScroller(context) {

    override fun getHorizontalSnapPreference(): Int {
        return snapPreference
    }

    override fun getVerticalSnapPreference(): Int {
        return snapPreference
    }
}
