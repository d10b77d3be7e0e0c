/*
 * Starts the start fragment's video once it is prepared: muted, looping, cropped to fill, and
 * seeked to the view model's retryCount if that is positive, otherwise to PLAY_ONCE.
 */
package app.login

import android.media.MediaPlayer
import com.galleren.android.login.fragments.StartFragment

class VideoPreparedListener(
    private val fragment: StartFragment
) : MediaPlayer.OnPreparedListener {

    private companion object {
        const val PLAY_ONCE = 1
    }

    override fun onPrepared(mp: MediaPlayer) {
        mp.isLooping = true
        mp.setVolume(0F, 0F)

        // A scaling failure is only logged, so playback still starts.
        try {
            mp.setVideoScalingMode(
                MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING)
        } catch (e: RuntimeException) {
            e.printStackTrace()
        }

        if (fragment.viewModel.retryCount > 0) {
            mp.seekTo(fragment.viewModel.retryCount)
        } else {
            // seekTo takes milliseconds, so this seeks to the 1 ms position.
            mp.seekTo(PLAY_ONCE)
        }

        mp.start()
    }
}
