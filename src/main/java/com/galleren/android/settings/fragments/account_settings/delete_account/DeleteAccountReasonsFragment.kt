/*
 * Lets the user pick one reason for deleting the account from a list, and enables the Done button
 * once a reason is picked. The list lives in reasonsLiveData of a DeleteReasonsViewModel shared
 * with SettingsActivity. Tapping a reason rebuilds that list so that only the tapped item is
 * marked selected, then writes it back, and the observer resubmits it to the adapter. The view
 * model's loading flag also serves as the Done button's enabled state. The factory must be
 * assigned in onAttach before the view model is first used.
 */
package com.galleren.android.settings.fragments.account_settings.delete_account

import ads.ActionClickListener
import account.AccountActions
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import app.binding.DeleteReasonsFragmentBaseBinding
import app.deletereason.DeleteReasonsModel
import account.delete.DeleteReasonsViewModel
import app.dialogs.LoadingDialog
import javax.inject.Inject
import app.clicks2.ClickDispatcher
import app.reasons.ui.ReasonsAdapter
import app.util2.DebounceClickListener
import app.util2.applyAppLocale

class DeleteAccountReasonsFragment : Fragment() {

    var loadingDialog: LoadingDialog? = null
    var binding: DeleteReasonsFragmentBaseBinding? = null

    private var selectedReason: DeleteReasonsModel? = null
    /**
     * Holds the Lazy itself. deleteReasonsViewModel delegates to it, so both resolve to the same
     * activity-scoped instance, created on first access.
     */
    val viewModel = viewModels<DeleteReasonsViewModel>({ activity as SettingsActivity }) { viewModelFactory }
    private val deleteReasonsViewModel: DeleteReasonsViewModel by viewModel
    var adapter: ReasonsAdapter? = null

    @Inject
    lateinit var analyticsTracker: AccountActions

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Assigned here rather than injected. It must be set before deleteReasonsViewModel is
        // first read.
        viewModelFactory = (requireActivity() as SettingsActivity).settingsComponent.viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.delete_reasons_fragment, null, false)
        binding!!.lifecycleOwner = viewLifecycleOwner

        // Stays null if the fragment has no context at this point.
        loadingDialog = context?.let { LoadingDialog(it) }

        // Works on a copy of the current list, so reasonsLiveData is only written once, with the
        // finished result.
        adapter = ReasonsAdapter(ReasonsAdapter.ClickListener { reason ->

            var position = 0
            val models: ArrayList<DeleteReasonsModel> = ArrayList<DeleteReasonsModel>()
            val reasons: MutableLiveData<List<DeleteReasonsModel>> = deleteReasonsViewModel.reasonsLiveData
            if (reasons.value != null)
                models.addAll(reasons.value!!)

            // If the list is empty or unset, nothing is written back and Done is not enabled, but
            // selectedReason is still recorded.
            if (models.isNotEmpty()){
                for (model in models) {
                    // Each item is replaced by a new model whose selected flag is true only where
                    // its id matches the tapped reason. For example, tapping id 3 in ids [1, 3, 5]
                    // gives [false, true, false].
                    val newModel = DeleteReasonsModel(model.id, model.title, model.id == reason.id, model.firebaseDeleteReason, model.clevertapDeleteReasonsValues)
                    models[position] = newModel
                    position++
                }

                reasons.value = models
                // Setting loading to true enables the done button through onLoading.
                deleteReasonsViewModel.loading.value = true
            }

            selectedReason = reason
        })

        binding!!.emptyText.text = getString(R.string.no_reason_desc, getString(R.string.app_name))
        binding!!.stayInDuaButton.text = getString(R.string.cancel_for_now, getString(R.string.app_name))
        binding!!.recyclerDeleteReasons.run {
            // The RecyclerView treats its own size as unaffected by changes to the adapter's
            // contents.
            setHasFixedSize(true)
            adapter = this@DeleteAccountReasonsFragment.adapter
        }

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again on the next onCreateView.
        deleteReasonsViewModel.reasonsLiveData.observe(viewLifecycleOwner, ::onReasonsList)
        deleteReasonsViewModel.loading.observe(viewLifecycleOwner, ::onLoading)

        binding!!.doneButton.setOnClickListener(DebounceClickListener(ActionClickListener(this, 21)))
        binding!!.stayInDuaButton.setOnClickListener(DebounceClickListener(ClickDispatcher(this, 18)))

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Releases the view-bound objects. The safe calls in onLoading and onReasonsList tolerate
        // these nulls.
        binding = null
        adapter = null
        loadingDialog = null
    }

    private fun onLoading(loading: Boolean){
        // "loading" turns true once a reason is picked: it enables Done. The loader itself is shown
        // when the deactivation is confirmed (DialogClickListener) and dismissed by its observer.
        binding?.doneButton?.isEnabled = loading
    }

    private fun onReasonsList(reasons: List<DeleteReasonsModel>?) {
        // A null list is ignored. An empty list shows emptyText and is still submitted to the
        // adapter.
        reasons?.let { localList ->
            binding?.emptyText?.isVisible = localList.isEmpty()
            adapter?.let { adapter ->
                adapter.submitList(localList)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        (requireActivity() as SettingsActivity).setToolbarTitle(getString(R.string.deleting_reasion))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
