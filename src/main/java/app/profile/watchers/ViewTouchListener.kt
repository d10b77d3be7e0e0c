/*
 * Handles touches according to kind. Kind 0 watches the inappropriate-pictures screen for a finger
 * lift; if both changed positions are set and there is no subscription, it shows the validate
 * dialog after half a second. Any other kind passes the touch to a static helper on
 * PurchaselyView.
 */
package app.profile.watchers

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.home.viewmodel.HomeViewModel
import com.galleren.android.disabled.ui.InappropriatePicturesFragment
import io.purchasely.views.presentation.views.PurchaselyView
import timber.log.Timber

class ViewTouchListener internal constructor(private val target : Any, private val kind : Int) : View.OnTouchListener {
    override fun onTouch(v : View?, event : MotionEvent?) : Boolean {

        when (kind) {
            0 -> {
                val target = target as InappropriatePicturesFragment
                if (event?.action == MotionEvent.ACTION_UP) {
                    Timber.tag("TOUCHEVENT")
                    Timber.d("event.action: ACTION UP")
                    if (target.maxChangedPosition != RecyclerView.NO_POSITION && target.minChangedPosition != RecyclerView.NO_POSITION && !target.picturesViewModel.hasSubscription()) {
                        Handler(Looper.getMainLooper()).postDelayed(target::showDialogValidate, 500L)
                    }
                }

                // Returning false leaves the event unconsumed, so the view still receives the
                // touch.
                return false
            }

            else -> {
                return PurchaselyView.a(target as PurchaselyView, v, event)
            }
        }
    }

}
