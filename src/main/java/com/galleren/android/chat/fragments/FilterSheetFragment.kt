package com.galleren.android.chat.fragments

import app.chat.adapters.FilterAdapter
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.ListScreenBinding
import app.social.MessageFilter

/**
 * A bottom sheet that lists the message filters, with the filter passed in the arguments
 * marked as selected.
 */
class FilterSheetFragment : BottomSheetDialogFragment() {

    /**
     * The filter marked as selected; taken from the arguments, [MessageFilter.ALL] otherwise.
     */
    private var selectedFilter : MessageFilter = MessageFilter.ALL

    /**
     * Held in a field so it can be released together with the view.
     */
    private var adapter : FilterAdapter? = null

    /**
     * The ViewBinding for the layout of this [BottomSheetDialogFragment]
     */
    private var binding : ListScreenBinding? = null

    /**
     * Receives the filter the user selects from the list.
     */
    interface FilterSelectionListener {
        fun onFilterSelected(selectedOption: MessageFilter)
    }

    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing key, or a value that is not a MessageFilter, falls back to ALL.
            selectedFilter = (it.get("PRESELECTED_ITEM_TAG") as? MessageFilter) ?: MessageFilter.ALL
        }
    }

    /**
     * The filters shown in the list.
     */
    private val filterOptions: List<MessageFilter> by lazy {
        // The list order is the order shown on screen.
        listOf(MessageFilter.ALL, MessageFilter.SENT, MessageFilter.RECEIVED)
    }

    @Override
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Skipping the collapsed state makes a downward drag dismiss the sheet, and the list
            // opens fully expanded.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    @Override
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ListScreenBinding.inflate(inflater).apply {
            // A new adapter is built for each view, using the filter that is current when the view
            // is created.
            this@FilterSheetFragment.adapter = FilterAdapter(selectedFilter, this@FilterSheetFragment).apply {
                items = filterOptions
            }
            // Inside the binding's apply, recyclerView is the binding's list view, and inside its
            // apply adapter is the list's own, so the fragment's field needs the qualified this.
            recyclerView.apply {
                layoutManager = LinearLayoutManager(this@FilterSheetFragment.context)
                // A fixed size holds because the list always has the same three items.
                setHasFixedSize(true)
                adapter = this@FilterSheetFragment.adapter
            }
        }
        return binding!!.root
    }

    @Override
    override fun onDestroy() {
        super.onDestroy()
    }

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
        // Both are cleared so the destroyed view and its adapter are not kept alive.
        adapter = null
        binding = null
    }

}
