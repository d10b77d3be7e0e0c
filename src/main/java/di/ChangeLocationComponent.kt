package di

import androidx.lifecycle.ViewModelProvider
import app.dialogs.PaywallDialogFragment
import com.galleren.android.change_location.ChangeLocationActivity

/**
 * The change-location screens' component: it fills ChangeLocationActivity and its paywall dialog,
 * and hands the location fragments the factory of their view models.
 */
interface ChangeLocationComponent {
    fun inject(activity: ChangeLocationActivity)

    fun inject(fragment: PaywallDialogFragment)

    fun build(): ViewModelProvider.Factory
}
