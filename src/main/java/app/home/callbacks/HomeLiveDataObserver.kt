/*
 * Reacts to a LiveData change in one of two ways picked by observerType. A non-null String starts
 * the billing connection for that product. A non-empty list marks its first entry as the newest
 * match.
 */
package app.home.callbacks

import androidx.lifecycle.Observer
import com.galleren.android.chat.model.UserMatchesModel
import com.galleren.android.home.HomeActivity

class HomeLiveDataObserver(private val activity: HomeActivity, private val  observerType: Int) : Observer<Any?> {
    override fun onChanged(model: Any?) {

        when (observerType) {
            0 -> {
                // The cast throws if a non-String arrives, and a null billingClient skips the
                // connection.
                model as String?

                if (model != null) {
                    activity.billingClient?.startConnection(InAppProductSetupListener(activity, model))
                }
            }
            else -> {
                model as List<*>?

                if(model != null && model.isNotEmpty()) {
                    activity.homeViewModel.updateNewMatchFlag(model.first() as UserMatchesModel)
                }
            }
        }

    }
}
