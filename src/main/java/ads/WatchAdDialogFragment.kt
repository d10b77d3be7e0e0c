/*
 * Builds a dialog fragment's view from button_layout, checking that its action button, description
 * and title exist before wrapping the root and button in a WatchAdDialogBinding. Button clicks go
 * to a ScreenClickDispatcher given this fragment and 1, and the bound root becomes the fragment's
 * view.
 */
package ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.WatchAdDialogBinding
import com.galleren.android.R
import com.galleren.android.views.DuaButton

class WatchAdDialogFragment : androidx.fragment.app.DialogFragment() {

  var binding: WatchAdDialogBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.button_layout, container, false)

    // Bind the required views; the id of the first missing one is reported
    var missingId = R.id.common_actionButton
    val button = ViewBindings.findChildViewById<DuaButton>(view, R.id.common_actionButton)
    if (button != null) {
      // Description and title are only checked for presence, because the binding keeps just the
      // root and the button.
      missingId = com.galleren.android.R.id.description
      if (ViewBindings.findChildViewById<TextView>(view, com.galleren.android.R.id.description) != null) {
        missingId = com.galleren.android.R.id.title
        if (ViewBindings.findChildViewById<TextView>(view, com.galleren.android.R.id.title) != null) {
          binding = WatchAdDialogBinding(view as ConstraintLayout, button)

          // The card background and the no-title feature are applied only when a dialog window
          // exists, so showing this fragment without a dialog skips the styling.
          if(dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.card_view_background)
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
          }

          binding!!.button.setOnClickListener(androidx.navigation.ScreenClickDispatcher(this, 1))

          return binding!!.root
        }
      }
    }
    // Reached when any lookup fails, and missingId then names the first view not found; for
    // example, if the button and description exist but the title does not, it holds the title id.
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  companion object {
    const val TYPE_DEFAULT = 0
  }
}
