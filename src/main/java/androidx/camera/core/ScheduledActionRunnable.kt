/*
 * Runs one deferred action chosen by an integer type code against an untyped target, casting the
 * target to the class that branch expects, so a mismatched target throws ClassCastException when
 * the runnable executes. Each branch is independent: the runnable holds no state of its own and
 * only touches the target it was built with. Branch 12 is the one with logic: it reads a sheet's
 * min/max moved positions, may refresh that range of its list and then resets both markers.
 */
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

class ScheduledActionRunnable(val target: Any?, val type: Int): Runnable {
    /**
     * Any type without a branch of its own, including a negative one, falls to the ByteBuffer
     * branch.
     */
    override fun run() {
        when(type) {
            1 -> (target as ContentLoadingProgressBar).hide()
            9 -> {
                val fragment = target as MatchesTabFragment
                fragment.lifecycleScope.launchWhenResumed(MatchesTabFragment.ResumedTask(fragment, null))
            }
            10 -> {
                val activity = target as HomeActivity
                activity.updateUi(true)
            }
            11 -> {
                val fragment = target as LoginFragment
                // binding!! throws if the fragment's binding has already been cleared, for example
                // after its view is destroyed.
                val binding = fragment.binding!!
                binding.passwordInput.requestFocus()
            }
            12 -> {
                val sheet = target as ManagePhotosSheet
                // Refresh only when exactly one of the moved positions is at or past index 3.
                if((sheet.minMovedPosition >= 3 || sheet.maxMovedPosition >= 3) && (sheet.minMovedPosition < 3 || sheet.maxMovedPosition < 3)) {
                    val binding = sheet.binding!!
                    binding.optionsList?.apply {
                        // The count covers both ends inclusively: min 1 and max 4 give
                        // notifyItemRangeChanged(1, 4), refreshing positions 1 to 4.
                        adapter?.notifyItemRangeChanged(sheet.minMovedPosition, sheet.maxMovedPosition - sheet.minMovedPosition + 1)
                    }
                }

                // Both markers go back to -1 whether or not a refresh ran, so the next move starts
                // tracking from scratch.
                sheet.minMovedPosition = -1
                sheet.maxMovedPosition = -1
            }
            17 -> FrameView.d(target as FrameView)
            else -> JniCommon.nativeFreeByteBuffer(target as ByteBuffer)
        }
    }
}
