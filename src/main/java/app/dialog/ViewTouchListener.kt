/*
 * Touch listener shared by two bottom sheets, chosen by listenerType. Type 0 hides the profile's
 * touch hints; any other type may schedule a delayed action on the photos sheet when a finger
 * lifts. It never consumes the event, so the view's own touch handling still runs.
 */
package app.dialog

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.camera.core.ScheduledActionRunnable
import app.log.Logs
import app.photos2.ManagePhotosSheet
import com.galleren.android.home.fragments.UserProfileFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class ViewTouchListener(val owner: BottomSheetDialogFragment,
                        val listenerType: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (listenerType) {
            0 -> {
                // listenerType 0 requires a UserProfileFragment owner, and other types require a
                // ManagePhotosSheet; a mismatch throws ClassCastException.
                val owner: UserProfileFragment = owner as UserProfileFragment
                with(owner.binding!!) {
                    touchHints.firstHint.visibility = View.GONE
                    touchHints.secondHint.visibility = View.GONE
                    return false
                }
            }

            else -> {
                val owner: ManagePhotosSheet = owner as ManagePhotosSheet
                // Only ACTION_UP is acted on; other actions fall through to return false.
                if (event.action == MotionEvent.ACTION_UP) {
                    Logs.tag("TOUCHEVENT")
                    Logs.debug("event.action: ACTION UP")
                    // A value of -1 means no move was recorded. The delayed task runs only after
                    // both bounds are set and the view model is not loading cards.
                    if (owner.maxMovedPosition != -1 && owner.minMovedPosition != -1) {
                        if (!owner.homeViewModel.isCardsLoading) {
                            // Posted to the main looper, so it runs on the UI thread after 500 ms;
                            // each qualifying lift posts another one.
                            Handler(Looper.getMainLooper()).postDelayed(
                                ScheduledActionRunnable(owner, 12), 500L)
                        }
                    }
                }
                return false
            }
        }
    }
}
