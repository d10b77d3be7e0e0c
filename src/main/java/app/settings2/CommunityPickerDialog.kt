package app.settings2

import com.galleren.android.R
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ads.ActionClickListener
import app.binding.ButtonLayoutBinding
import app.binding.SearchListBinding
import app.login.BottomSheetShowListener
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import community.list.CommunityListAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import di.SettingsComponentImpl

/**
 * A bottom sheet for picking a community from a searchable list. onAttach sets the factory before
 * the lazy viewModel is first read. onCreateView then builds the binding, wires search and close
 * clicks, and observes communities through CommunityListUpdater. A tapped row goes through
 * CommunitySelector, which writes selectedCommunity into the activity-scoped SettingsViewModel and
 * dismisses. The binding is cleared in onDestroyView.
 */
class CommunityPickerDialog : BottomSheetDialogFragment() {
    /**
     * It is read by factoryProducer, so reading viewModel before onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Non-null only from a successful onCreateView until onDestroyView. The helpers use !! and
     * throw outside that window.
     */
    var binding: SearchListBinding? = null
    /**
     * Owned by SettingsActivity, so the selection outlives this dialog. The cast fails if the
     * dialog is hosted by another activity.
     */
    val viewModel: SettingsViewModel by viewModels(
        ownerProducer = { activity as SettingsActivity },
        factoryProducer = { viewModelFactory }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ((requireActivity() as SettingsActivity).settingsComponent
            as SettingsComponentImpl).viewModelFactory
    }

    override fun onCreateDialog(savedInstanceState: Bundle?):
        Dialog {
            return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
                // The listener is set on the dialog itself, so it runs each time the sheet is
                // shown.
                setOnShowListener(BottomSheetShowListener(1))
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_community_picker, container, false)
        // Id of the child view checked last, reported if it is missing
        var missingId = R.id.iconButton
        // Each check sets missingId before the next lookup, so the exception names the first
        // absent view. For example, if iconButton and resultList exist but the first text view
        // does not, missingId is dialog_community_picker_text_view.
        val iconButton = ViewBindings.findChildViewById<ImageView>(view, R.id.iconButton)
        if (iconButton != null) {
            missingId = R.id.dialog_community_picker_resultList
            val resultList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.dialog_community_picker_resultList)
            if (resultList != null) {
                missingId = R.id.dialog_community_picker_text_view
                // Both text views are only checked for presence and are not stored in the binding.
                if (ViewBindings.findChildViewById<TextView>(view, R.id.dialog_community_picker_text_view) != null) {
                    missingId = R.id.dialog_community_picker_text_view_2
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.dialog_community_picker_text_view_2) != null) {
                        missingId = R.id.dialog_community_picker_searchView
                        val searchView = ViewBindings.findChildViewById<SearchView>(view, R.id.dialog_community_picker_searchView)
                        if (searchView != null) {
                            missingId = R.id.buttonLayout
                            val buttonLayout = ViewBindings.findChildViewById<View>(view, R.id.buttonLayout)
                            if (buttonLayout != null) {
                                binding = SearchListBinding(
                                    view as ConstraintLayout,
                                    iconButton,
                                    resultList,
                                    searchView,
                                    ButtonLayoutBinding.bind(buttonLayout)
                                )

                                // The icon and the toolbar include's button get identical
                                // listeners, so both act the same.
                                iconButton.setOnClickListener(ActionClickListener(this, 20))
                                binding!!.toolbarInclude.button.setOnClickListener(ActionClickListener(this, 20))

                                // Filtering runs both on submit and on every edit. Returning false
                                // leaves the SearchView's default handling in place.
                                binding!!.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                                    override fun onQueryTextSubmit(query: String?): Boolean {
                                        filterCommunities(query.toString())
                                        return false
                                    }

                                    override fun onQueryTextChange(newText: String?): Boolean {
                                        filterCommunities(newText.toString())
                                        return false
                                    }
                                })

                                // The adapter receives the id of the community selected so far, or
                                // null when none is selected.
                                val communityAdapter =
                                    CommunityListAdapter(false, viewModel.selectedCommunity.value?.id,
                                        CommunityListAdapter.ItemClickListener(CommunitySelector(this)))
                                binding!!.resultList.layoutManager =
                                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                                binding!!.resultList.adapter = communityAdapter
                                // The observer is bound to the view lifecycle, so it stops before
                                // binding is cleared. Its !! dereferences depend on that. A list
                                // already present is delivered once the view starts.
                                viewModel.communities.observe(viewLifecycleOwner, CommunityListUpdater(this))
                                return binding!!.rootNode
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full resource name
        // for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Filters the full list held by the view model, not what the adapter shows, so deleting
     * characters widens the results again. For example, "ro" matches both "Rome" and "Euro Fans",
     * ignoring case. Without a list yet, an empty list is submitted. Toolbar visibility is not
     * changed here.
     */
    private fun filterCommunities(query: String) {
        val filteredCommunities =
            viewModel.communities.value?.filter { community ->
                community.communityName.contains(query, ignoreCase = true)
            }
                ?: listOf()

        (binding!!.resultList.adapter as CommunityListAdapter).submitItems(
            filteredCommunities
        )

        // An empty query matches every name, so the full list is restored and scrolled back to the
        // top.
        if (query.isEmpty()) {
            binding!!.resultList.scrollToPosition(0);
        }
    }
}
