/*
 * Shows a bottom sheet card from dialog_ghost_mode with an action button, a label and a round
 * image taken from the "image_url" argument. The parent fragment must implement
 * ShadowBannedDialog.ShadowBannedDialogListener. It is captured in onAttach and cleared in
 * onDetach, while the binding lives from onCreateView to onDestroyView. The action button only
 * dismisses the sheet; a tap on the label dismisses it and then reports onShadowBannedDismissed to
 * the parent.
 */
package com.galleren.android.home.fragments

import com.galleren.android.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.ActionCardBinding
import com.galleren.android.views.DuaButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.dialog.BottomSheetExpandListener
import app.guideline.DefaultActionHandler
import utils.bindImageUrlCircleWithDrawable
import app.util2.setDebouncedClickListener

class GhostModeDialog : BottomSheetDialogFragment(), DefaultActionHandler {

    private var binding: ActionCardBinding? = null
    /**
     * Read from the arguments once, on first access in onViewCreated, and stays null when there
     * are no arguments or no "image_url" key.
     */
    private val imageUrl: String? by lazy { arguments?.getString("image_url") }
    var listener: ShadowBannedDialog.ShadowBannedDialogListener? = null

    /**
     * Clicking the action button in code dismisses the sheet, and the ?. calls make this do
     * nothing while no view binding exists.
     */
    override fun performDefaultAction() {
        binding?.actionButton?.performClick()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the parent fragment is consulted; if its type does not implement the interface the
        // cast fails and a ClassCastException with its own message is thrown instead.
        listener = try {
            parentFragment as ShadowBannedDialog.ShadowBannedDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement GhostModeDialogListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Registered before returning, so it is already in place when the framework shows this
        // dialog.
        dialog.setOnShowListener(BottomSheetExpandListener(1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.dialog_ghost_mode, container, false)

        // Binds the required child views; fails with the id of the first one that is missing
        var missingId = R.id.dialog_ghost_mode_dua_button
        var inflated: ActionCardBinding? = null
        // Each step sets missingId before searching. For example, if the layout has the button but
        // no description, missingId is still R.id.description when the chain stops. The
        // description and title views are only checked for presence and are not passed to
        // ActionCardBinding.
        val actionButton = ViewBindings.findChildViewById<DuaButton>(view, missingId)
        if (actionButton != null) {
            missingId = com.galleren.android.R.id.description
            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                missingId = com.galleren.android.R.id.image
                val iconView = ViewBindings.findChildViewById<AppCompatImageView>(view, missingId)
                if (iconView != null) {
                    missingId = R.id.dialog_shadow_banned_text_view
                    val labelView = ViewBindings.findChildViewById<TextView>(view, missingId)
                    if (labelView != null) {
                        missingId = com.galleren.android.R.id.title
                        if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                            inflated = ActionCardBinding(view as ConstraintLayout, actionButton, iconView, labelView)
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        binding = inflated ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment does not keep destroyed views, after which every binding?. call
        // does nothing.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.iconView?.bindImageUrlCircleWithDrawable(imageUrl)
        // The label handler dismisses before notifying, and the listener is read at tap time, so a
        // tap after onDetach reaches no one.
        binding?.actionButton?.setDebouncedClickListener { dismiss() }
        binding?.labelView?.setDebouncedClickListener {
            dismiss()
            listener?.onShadowBannedDismissed()
        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
