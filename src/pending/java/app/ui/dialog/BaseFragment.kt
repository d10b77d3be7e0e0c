package app.ui.dialog

import androidx.fragment.app.Fragment
import screen.ScreenTrackable

/**
 * Base class for fragments.
 */
abstract class BaseFragment :
  Fragment(),
  ScreenTrackable
