package components

import androidx.lifecycle.ViewModelProvider
import com.galleren.android.disabled.ui.DisabledProfileFragment

/**
 * The disabled account screens' component: their view model factory, and the injection of the
 * disabled profile screen.
 */
interface DisabledComponent {
    fun build(): ViewModelProvider.Factory

    fun inject(fragment: DisabledProfileFragment)
}
