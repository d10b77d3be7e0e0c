/*
 * Shows a full-screen dialog listing features under a title, with one action button. onCreate sets
 * a no-title style. onCreateView checks three child views and builds the binding. onViewCreated,
 * which runs after it, fills the title, attaches a vertical list with FeatureAdapter and wires the
 * button. onStart stretches the window to the full screen, and onDestroyView clears the binding.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DialogRecyclerBinding
import app.clicks2.ClickDispatcher
import com.galleren.android.R
import home.adapter.FeatureAdapter

class RecyclerDialogFragment : DialogFragment() {
    var binding: DialogRecyclerBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RequestDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates through the fragment's own layoutInflater property rather than the inflater
        // parameter.
        val view = layoutInflater.inflate(R.layout.dialog_recycler, null, false)
        // Bind the required child views; the last id tried names the missing one
        var missingId = R.id.common_actionButton
        val actionButton = ViewBindings.findChildViewById<Button>(view, R.id.common_actionButton)
        if (actionButton != null) {
            missingId = R.id.dialog_recycler_recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.dialog_recycler_recycler_view)
            if (recyclerView != null) {
                missingId = R.id.title
                val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.title)
                if (titleText != null) {
                    val layout = view as ConstraintLayout
                    binding = DialogRecyclerBinding(layout, actionButton, recyclerView, titleText)
                    // The same ConstraintLayout that the binding holds as its root.
                    return layout
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        val dialog: Dialog? = dialog
        if (this.dialog != null) {
            // The window is stretched to MATCH_PARENT in both directions before super.onStart
            // runs.
            dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            super.onStart()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set here because onViewCreated follows a successful onCreateView. The app
        // name is passed as the format argument of the title string.
        binding!!.titleText.text = getString(R.string.action_card_title_new, getString(com.galleren.android.R.string.app_name))

        // A LinearLayoutManager with default settings lays the items out in a vertical list.
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.recyclerView.adapter = FeatureAdapter()
        // Clicks go to a ClickDispatcher built from this fragment and the code 6.
        binding!!.actionButton.setOnClickListener(ClickDispatcher(this, 6))
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
