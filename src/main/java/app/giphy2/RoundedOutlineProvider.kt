/*
 * Gives a view a rounded-rectangle outline sized to the held player, not to the view passed in,
 * using the player's cornerRadius.
 */
package app.giphy2

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.giphy.sdk.ui.views.GPHVideoPlayerView

class RoundedOutlineProvider(val videoPlayerView: GPHVideoPlayerView) : ViewOutlineProvider(){
    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, videoPlayerView.width, videoPlayerView.height, videoPlayerView.cornerRadius)
    }
}
