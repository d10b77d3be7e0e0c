/*
 * A full-screen transparent dialog with two buttons, built from fragment_boost_dialog. onAttach
 * takes the view-model factory from the hosting HomeActivity's component, and the lazy
 * homeViewModel uses that factory. onCreateView inflates the layout and fails if any of its five
 * views is missing. It then wraps the root and both buttons in the binding, styles the window, and
 * hands each button a click dispatcher with its own code, 10 or 11. onDestroyView drops the
 * binding again.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.binding.FragmentBoostDialogBinding
import app.call.ui.ViewClickDispatcher
import app.home.viewmodel.HomeViewModel
import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import com.galleren.android.views.DuaButton
import di.MultibindingComponent

class ActionDialogFragment : DialogFragment() {
  /**
   * This is non-null only between onCreateView and onDestroyView.
   */
  private var binding: FragmentBoostDialogBinding? = null
  /**
   * Assigned in onAttach. viewModels is lazy and calls factoryProducer on first access, so
   * homeViewModel must not be read before onAttach.
   */
  lateinit var viewModelFactory: ViewModelProvider.Factory
  /**
   * ownerProducer gives back the HomeActivity's own view-model instance, so it is shared with that
   * activity and with its other fragments.
   */
  val homeViewModel: HomeViewModel by viewModels(
    ownerProducer = { activity as HomeActivity },
    factoryProducer = { viewModelFactory },
  )

  companion object {
    const val initialValue: Int = 0
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Each cast throws ClassCastException if the host is not a HomeActivity or if its
    // homeComponent is not a MultibindingComponent.
    this.viewModelFactory = (
      (
        requireActivity() as
          HomeActivity
      ).homeComponent as MultibindingComponent
    ).viewModelFactory
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // setStyle only takes effect if it is called before the dialog is created, which is why it
    // sits in onCreate.
    setStyle(
      DialogFragment.STYLE_NO_TITLE,
      R.style.FullScreenDialogTransparentStyle,
    )
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    val view = inflater.inflate(R.layout.fragment_boost_dialog, null, false)
    // every view of the layout is required
    val primaryButton: DuaButton =
      (ViewBindings.findChildViewById(view, R.id.primaryButton)
        ?: throw NullPointerException(
          "Missing required view with ID: " +
            view.resources.getResourceName(R.id.primaryButton),
        ))
    // boostImage, description and title are only checked for presence, and the binding keeps just
    // the root and the two buttons.
    val boostImage: ImageView =
      (ViewBindings.findChildViewById(view, R.id.boostImage)
        ?: throw NullPointerException(
          "Missing required view with ID: " +
            view.resources.getResourceName(R.id.boostImage),
        ))
    val description: TextView =
      (ViewBindings.findChildViewById(view, com.galleren.android.R.id.description)
        ?: throw NullPointerException(
          "Missing required view with ID: " +
            view.resources.getResourceName(com.galleren.android.R.id.description),
        ))
    val secondaryButton: DuaButton =
      (ViewBindings.findChildViewById(view, R.id.secondaryButton)
        ?: throw NullPointerException(
          "Missing required view with ID: " +
            view.resources.getResourceName(R.id.secondaryButton),
        ))
    val title: TextView =
      (ViewBindings.findChildViewById(view, com.galleren.android.R.id.title)
        ?: throw NullPointerException(
          "Missing required view with ID: " +
            view.resources.getResourceName(com.galleren.android.R.id.title),
        ))
    // The cast throws if the layout's root is not a ConstraintLayout.
    this.binding =
      FragmentBoostDialogBinding(
        view as ConstraintLayout,
        primaryButton,
        secondaryButton,
      )
    // dialog is null when the fragment is shown embedded rather than as a dialog, and then the
    // window styling is skipped.
    val window: Window? = dialog?.window
    if (window != null) {
      window.setBackgroundDrawableResource(R.drawable.ember_shape_dialog_fragment_bg)
      window.requestFeature(Window.FEATURE_NO_TITLE)
    }
    val b: FragmentBoostDialogBinding = binding!!
    b.primaryButton.setOnClickListener(ViewClickDispatcher(this, 10))
    b.secondaryButton.setOnClickListener(androidx.navigation.ScreenClickDispatcher(this, 11))
    return b.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Drops the view hierarchy, since the fragment can outlive its views, for example while it
    // sits on the back stack.
    binding = null
  }
}
