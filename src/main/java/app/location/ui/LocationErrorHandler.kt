/*
 * Handles a failed location change on the confirm-location screen. It first re-enables the
 * secondary button, then either reports the reached limit to the view model and reruns the
 * change-location click handling, or shows a generic error toast.
 */
package app.location.ui

import android.os.Handler
import android.os.Looper
import com.galleren.android.change_location.fragments.ConfirmLocationFragment
import com.galleren.android.exceptions.LimitReachedException
import kotlin.jvm.internal.Lambda
import unnamed.ToastUtils

/**
 * Handles a failed location change on the confirm-location screen.
 */
class LocationErrorHandler(
    val fragment: ConfirmLocationFragment
) : Lambda<Unit>(1), Function1<Exception?, Unit> {

    /**
     * A null exception, or any type other than LimitReachedException, gets the generic toast.
     */
    override fun invoke(p0: Exception?) {
        fragment.binding!!.secondaryButton.setClickable(true)
        val exception = p0
        if (exception is LimitReachedException) {
            fragment.locationViewModel.onLimitReached()
            fragment.handleChangeLocationClick()
        } else {
            ToastUtils.showToast(
                0,
                1,
                "An error occurred",
                Handler(Looper.getMainLooper())
            )
        }
    }
}
