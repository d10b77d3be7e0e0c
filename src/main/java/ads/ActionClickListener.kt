package ads

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Click listener shared by several sheets and dialogs; kind tells what target is and what the
 * click does.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            WatchLikedYouAdBottomSheetFragment.TYPE_DEFAULT -> {
                // The ad is requested from the host before the sheet is closed.
                (target as WatchLikedYouAdBottomSheetFragment).apply {
                    listener?.onWatchAdRequested()
                    dismiss()
                }
            }
            11, 20, 24 -> {
                // The verification result, the community picker and the picture picker close
                // themselves.
                (target as DialogFragment).dismiss()
            }
        }
    }
}
