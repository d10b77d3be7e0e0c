package base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

/**
 * Base class for the app's tab fragments: once the view exists, the subclass sets up its views in
 * initialize and then its observers in setupObservers.
 */
abstract class DuaFragment : Fragment() {

    abstract fun initialize()

    abstract fun setupObservers()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        setupObservers()
    }
}
