package app.ui.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.ScreenTrackable

/**
 * Base class for fragments. Once the view exists it runs initialize, setupListeners and
 * observeItems in that order; releaseResources runs as the view is destroyed.
 */
abstract class BaseFragment :
  Fragment(),
  ScreenTrackable {

  abstract fun initialize()

  open fun setupListeners() {}

  open fun observeItems() {}

  open fun releaseResources() {}

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initialize()
    setupListeners()
    observeItems()
  }

  override fun onDestroyView() {
    releaseResources()
    super.onDestroyView()
  }
}
