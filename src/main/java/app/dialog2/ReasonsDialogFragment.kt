/*
 * Shows a dialog that lists premium items from the host activity's shared view model, with a
 * button that dismisses it. The lazy view model delegate reads the factory set in onAttach, so no
 * code may touch viewModel before attachment. The binding exists only between onCreateView and
 * onDestroyView. onViewCreated wires the list's layout manager, its adapter and the button.
 */
package app.dialog2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ButtonRecyclerBase
import app.home.viewmodel.HomeViewModel
import upsell.items.PremiumItemsAdapter
import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import di.MultibindingComponent

internal class ReasonsDialogFragment : DialogFragment() {

    /**
     * Assigned in onAttach. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shares the view model of the hosting HomeActivity
    private val viewModel: HomeViewModel by viewModels(
        ownerProducer = { activity as HomeActivity },
        factoryProducer = { viewModelFactory })

    /**
     * Non-null only while the view exists. It is cleared in onDestroyView so the fragment keeps no
     * reference to a destroyed view hierarchy.
     */
    private var binding: ButtonRecyclerBase? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException unless the host is a HomeActivity whose homeComponent is a
        // MultibindingComponent.
        viewModelFactory = ((requireActivity() as HomeActivity)
            .homeComponent as MultibindingComponent).viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            R.style.Dialog2
        )

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to a parent. The fragment framework adds the returned root to
        // the dialog itself.
        val binding =
            DataBindingUtil.inflate<ButtonRecyclerBase>(
                inflater,
                R.layout.premium_benefits_layout,
                null, false
            )
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! relies on onCreateView having set binding just before this callback runs.
        binding!!.apply {
            list.layoutManager = LinearLayoutManager(context)
            // This is the first read of viewModel, which resolves the delegate with the factory
            // that onAttach set.
            list.adapter = PremiumItemsAdapter(viewModel)
            button.setOnClickListener({
                dismiss()
            })

        }

    }


}
