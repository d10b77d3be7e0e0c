package app.dialogs

import androidx.appcompat.app.AppCompatActivity
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.home.HomeActivity

/**
 * Exposes the paywall's host activity as an AppCompatActivity for owner providers that need it.
 */
internal class HostActivityResolver(
    private val paywallFragment: PaywallDialogFragment
) : () -> AppCompatActivity {
    /**
     * Any host other than HomeActivity is cast to ChangeLocationActivity, so other hosts throw.
     */
    override fun invoke(): AppCompatActivity {
        return if (paywallFragment.activity is HomeActivity) paywallFragment.activity as HomeActivity
        else paywallFragment.activity as ChangeLocationActivity
    }
}
