package androidx.camera.core

import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.lifecycleScope
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.home.HomeActivity

import io.purchasely.views.presentation.containers.FrameView

import java.nio.ByteBuffer

import app.login.LoginFragment

import app.photos2.ManagePhotosSheet

import tvi.webrtc.JniCommon

/**
 * Runs one of several unrelated actions chosen by type. The target must be of the class that its
 * branch casts to, or run throws ClassCastException.
 */
class x(val target: Any?, val type: Int): Runnable {
    /**
     * Any type without a branch of its own, including a negative one, falls to the ByteBuffer
     * branch.
     */
    override fun run() {
        when(type) {
            1 -> (target as ContentLoadingProgressBar).hide()
            9 -> {
                val t = target as MatchesTabFragment
                t.lifecycleScope.launchWhenResumed(MatchesTabFragment.ResumedTask(t, null))
            }
            10 -> {
                val t = target as HomeActivity
                t.updateUi(true)
            }
            11 -> {
                val t = target as LoginFragment
                // The binding must be non-null when this runs, or !! throws.
                val binding = t.binding!!
                binding.passwordInput.requestFocus()
            }
            12 -> {
                val t = target as ManagePhotosSheet
                // Refresh only when exactly one of the moved positions is at or past index 3.
                if((t.minMovedPosition >= 3 || t.maxMovedPosition >= 3) && (t.minMovedPosition < 3 || t.maxMovedPosition < 3)) {
                    val binding = t.binding!!
                    binding.optionsList?.apply {
                        // With min 1 and max 4, positions 1 to 4 are refreshed (start 1, count 4).
                        // With min 3 and max 5, nothing is refreshed.
                        adapter?.notifyItemRangeChanged(t.minMovedPosition, t.maxMovedPosition - t.minMovedPosition + 1)
                    }
                }

                // The reset happens whether or not a refresh ran. With both positions at -1, the
                // check above is false.
                t.minMovedPosition = -1
                t.maxMovedPosition = -1
            }
            17 -> FrameView.d(target as FrameView)
            else -> JniCommon.nativeFreeByteBuffer(target as ByteBuffer)
        }
    }
}
