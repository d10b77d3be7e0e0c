/*
 * A bottom sheet that lists profile activities as selectable tags with a search field, backed by
 * the host activity's HomeViewModel. profileActivitiesState holds the full list, while
 * userStateFlow holds the list actually shown, which the search field narrows. A tap checks the
 * selection limit, then updates both lists through copyProfileActivities; the profile activities
 * LiveData drives the header text and the action button. Dismissal notifies the parent fragment's
 * SheetListener. onAttach must run before homeViewModel is first read, because it sets the
 * factory.
 */
package app.sysano

import com.galleren.android.R
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ActionListBinding
import app.data.models.getTypeTitleRes
import home.adapter.TagAdapter
import app.home.viewmodel.HomeViewModel
import app.login.forgotpass.DialogShowListener
import app.util2.DebounceClickListener
import app.util2.hideFragmentKeyboard
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.models.ProfileActivitiesModel
import com.galleren.android.views.DuaButton
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.flow.update

class SysaNoSheet : BottomSheetDialogFragment() {

    /**
     * Set in onAttach; the viewModels delegate reads it lazily on first access to homeViewModel.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity, so the sheet shares this ViewModel with the activity's other
     * fragments.
     */
    val homeViewModel: HomeViewModel by viewModels(
            ownerProducer = { activity as HomeActivity },
            factoryProducer = { viewModelFactory }
    )

    private var binding: ActionListBinding? = null
    /**
     * Receives the first list the userStateFlow observer sees and is cleared with the view.
     */
    private var selectedItems: List<ProfileActivitiesModel>? = null
    private var listener: SheetListener? = null

    interface SheetListener {
        fun onSheetDismissed()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = (requireActivity() as HomeActivity).homeComponent.viewModelFactory
        // The listener comes from the parent fragment, not the context, so showing the sheet
        // without a parent fragment that implements SheetListener throws here.
        listener = parentFragment as? SheetListener
                ?: throw ClassCastException("$context must implement SysaNoSheetListener")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme).apply {
            setOnShowListener(DialogShowListener(this@SysaNoSheet, 2))
            // Makes dismiss() slide the sheet down instead of closing it at once.
            dismissWithAnimation = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.sheet_sysa_no, null, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.sheet_sysa_no_actionButton
        // Same pattern across five views: missingId always names the first one that is absent.
        val actionButton = ViewBindings.findChildViewById<DuaButton>(view, R.id.sheet_sysa_no_actionButton)
        if (actionButton != null) {
            missingId = R.id.sheet_sysa_no_recycler_view
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.sheet_sysa_no_recycler_view)
            if (recyclerView != null) {
                missingId = R.id.inputField
                val inputField = ViewBindings.findChildViewById<EditText>(view, R.id.inputField)
                if (inputField != null) {
                    missingId = R.id.sheet_sysa_no_titleText
                    val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.sheet_sysa_no_titleText)
                    if (titleText != null) {
                        missingId = R.id.sheet_sysa_no_subtitleText
                        val subtitleText = ViewBindings.findChildViewById<TextView>(view, R.id.sheet_sysa_no_subtitleText)
                        if (subtitleText != null) {
                            binding = ActionListBinding(view as ConstraintLayout, actionButton, recyclerView, inputField, titleText, subtitleText)
                            // Reset the displayed list to the full activity list
                            homeViewModel.userStateFlow.update { homeViewModel.profileActivitiesState.value }
                            return binding?.root
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        selectedItems = null
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.apply {
            homeViewModel.getProfileActivitiesLiveData().value?.filter { it.isSelected }?.map { it.id }?.run {
                this.toList()
            }
            // Called after every dismissal, including the one the action button triggers.
            onSheetDismissed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inputField = binding?.inputEdit
        val recyclerView = binding?.recyclerView

        // Selecting is blocked once the count reaches the limit, but deselecting is not checked.
        // With limit 3 and 3 selected, tapping a fourth unselected tag shows MaxLimitDialog and
        // changes nothing; tapping a selected tag skips the check.
        val adapter = TagAdapter { item ->
            if (!item.isSelected) {
                val selectedCount = homeViewModel.getProfileActivitiesLiveData().value?.count { it.isSelected }

                if (selectedCount!! >= item.limit) {
                    // Shown through childFragmentManager, so it is tied to this sheet.
                    MaxLimitDialog().show(childFragmentManager, "SysaNoMaxLimit")
                    hideFragmentKeyboard()
                    return@TagAdapter
                }
            }

            val itemId = item.id

            // The shown list is updated so the tapped tag redraws, and the full list is updated so
            // the selection survives a later refilter and reaches the header count.
            val updatedList = HomeViewModel.copyProfileActivities(itemId, homeViewModel.userStateFlow.value)
            homeViewModel.userStateFlow.update { updatedList }

            val chatList = homeViewModel.profileActivitiesState.value
            homeViewModel.updateProfileActivities(HomeViewModel.copyProfileActivities(itemId, chatList)!!)
            hideFragmentKeyboard()
        }

        recyclerView?.adapter = adapter
        // asLiveData with viewLifecycleOwner stops collecting once the view is destroyed.
        homeViewModel.userStateFlow.asLiveData().observe(viewLifecycleOwner, Observer {
            if (selectedItems == null) selectedItems = it
            adapter.submitList(it)
        })

        homeViewModel.getProfileActivitiesLiveData().observe(viewLifecycleOwner, Observer {
            // Return early on empty input, since first() below would throw on an empty list.
            if (it.isNullOrEmpty()) return@Observer

            val selectedCount = it.count { activity -> activity.isSelected }

            // The limit and type come from the first item. With 2 selected and a first-item limit
            // of 5, the arguments are "2" and "5".
            val desc = requireContext().getString(R.string.sysa_no_desc, "$selectedCount", "${it.first().limit}")
            val recommendationTypeTitle = getTypeTitleRes(it.first().type)

            binding?.titleText?.text = desc
            binding?.subtitleText?.setText(recommendationTypeTitle)
            binding?.actionButton?.isEnabled = selectedCount > 0
        })

        // Flexbox wraps the tags into rows aligned to the start edge.
        val layoutManager = FlexboxLayoutManager(requireContext())
        layoutManager.apply {
            justifyContent = JustifyContent.FLEX_START
        }
        recyclerView?.layoutManager = layoutManager

        inputField?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun afterTextChanged(p0: Editable?) {
                val input = p0.toString()
                // An empty field gives a null seed, so the full list is shown again. Matching is a
                // case-insensitive substring, so "yo" matches "Yoga".
                val seed = input.takeIf { it.isNotEmpty() }
                val currentUserActivities = seed?.let {
                    homeViewModel.profileActivitiesState.value?.let { currentList ->
                        currentList.filter { activity -> activity.name.contains(seed, true) }
                    }
                } ?: homeViewModel.profileActivitiesState.value

                homeViewModel.userStateFlow.update { currentUserActivities }
            }
        })

        // The button only dismisses; onDismiss then notifies the listener.
        binding?.actionButton?.setOnClickListener(DebounceClickListener {
            dismiss()
        })
    }
}
