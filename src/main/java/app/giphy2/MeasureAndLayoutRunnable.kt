/*
 * Re-measures a video player view at its current width and height with exact measure specs, then
 * lays it out again at its current bounds, as a runnable that can be posted.
 */
package app.giphy2

import android.view.View
import com.giphy.sdk.ui.views.GPHVideoPlayerView

class MeasureAndLayoutRunnable(val videoPlayerView: GPHVideoPlayerView) : Runnable {

    override fun run() {
        videoPlayerView.apply {
            measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
            )
            layout(left, top, right, bottom)
        }
    }

}
