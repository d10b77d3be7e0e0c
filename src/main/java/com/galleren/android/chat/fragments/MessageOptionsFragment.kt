package com.galleren.android.chat.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.galleren.android.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.LinearQuadBase

/**
 * A bottom sheet with the options for a conversation.
 *
 * Which option rows are visible depends on [status] and [showAlternate]; a click on a row is
 * passed on to the [listener].
 */
class MessageOptionsFragment : BottomSheetDialogFragment() {

    /**
     * Decides which option rows are visible.
     */
    var status = ReadStatus.UNREAD

    /**
     * True to hide the second row and show the fourth one instead.
     */
    var showAlternate = false

    /**
     * Receives the clicked option row.
     */
    var listener: MessageOptionsListener? = null

    /**
     * The binding of [R.layout.fragment_conversation_long_click_bottomsheet], set while the view exists.
     */
    private var binding: LinearQuadBase? = null

    /**
     * The states that decide which option rows the sheet shows.
     */
    enum class ReadStatus {
        UNREAD, READ, DUA_BOOT, NO_REPORT, UNREAD_NO_REPORT
    }

    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            // The sheet container is looked up only once the dialog shows; if it is missing, the
            // default behaviour is kept.
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Skipping the collapsed state makes a downward drag dismiss the sheet instead of
            // stopping at peek height, so all rows are visible at once.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    /**
     * Inflates the option rows, forwards their clicks to the [listener] and shows or hides
     * them according to [status] and [showAlternate].
     */
    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // status, showAlternate and listener are read only here, so set them before the view is
        // created. They are plain fields, so recreation resets them to their defaults.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_conversation_long_click_bottomsheet, null, false)

        with (binding!!) {
            // The row view is passed so the listener can tell the options apart by view id.
            row1.setOnClickListener { listener?.onOptionClick(binding!!.row1, this@MessageOptionsFragment) }
            row2.setOnClickListener { listener?.onOptionClick(binding!!.row2, this@MessageOptionsFragment) }
            row3.setOnClickListener { listener?.onOptionClick(binding!!.row3, this@MessageOptionsFragment) }
            row4.setOnClickListener { listener?.onOptionClick(binding!!.row4, this@MessageOptionsFragment) }

            // Each status changes only the rows it names; every other row keeps the visibility
            // from the layout. For example, READ hides only row1.
            when (status) {
                ReadStatus.UNREAD -> {
                    row1.visibility = View.VISIBLE
                }

                ReadStatus.READ -> {
                    row1.visibility = View.GONE
                }

                ReadStatus.DUA_BOOT -> {
                    row1.visibility = View.VISIBLE
                    row2.visibility = View.GONE
                    row3.visibility = View.GONE
                }

                ReadStatus.NO_REPORT -> {
                    row3.visibility = View.GONE
                }

                ReadStatus.UNREAD_NO_REPORT -> {
                    row1.visibility = View.GONE
                    row3.visibility = View.GONE
                }
            }
            // This runs after the status, so it overrides it. DUA_BOOT with showAlternate leaves
            // row1 and row4 visible.
            if (showAlternate) {
                row2.visibility = View.GONE
                row4.visibility = View.VISIBLE
            }
            return root
        }
    }

    /**
     * Drops the reference to the [MessageOptionsListener].
     */
    @Override
    override fun onDestroy() {
        super.onDestroy()
        // The listener is kept across view recreation and dropped only when the fragment itself is
        // destroyed.
        listener = null
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null  // Clear reference when view is destroyed
    }

    /**
     * Receives the option row the user clicked, together with the sheet it belongs to.
     */
    interface MessageOptionsListener {
        fun onOptionClick(view: View, fragment: MessageOptionsFragment)
    }

}
