/*
 * Shows a bottom sheet where the user edits a search filter: a distance radius on a seek bar, an
 * age range on a range bar, and an optional switch for extended ranges. The caller must set
 * userLiveData before the view is created, or the sheet dismisses itself. Each emission copies the
 * user's filter into `filter`, caps the ages at 60 and refreshes the widgets. The widget listeners
 * then edit that same copy, and the first real edit swaps minValue for saveButton, which hands the
 * copy to listener. The host must be a HomeActivity, whose component supplies the factory and
 * appConfig in onAttach.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.binding.RangeSettingsBinding
import config.AppConfig
import app.home.viewmodel.HomeViewModel
import app.util2.dpToPxWithContext
import app.util2.setMargins
import com.appyvet.materialrangebar.RangeBar
import com.galleren.android.R
import com.galleren.android.base.models.Filter
import com.galleren.android.base.models.UserModel
import com.galleren.android.home.HomeActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import di.MultibindingComponent

class FilterBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: RangeSettingsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!
    /**
     * Scoped to the hosting activity, so it is the HomeViewModel the activity uses; the factory is
     * read on first access, which must come after onAttach.
     */
    val viewModel: HomeViewModel by viewModels({ activity as HomeActivity }) { viewModelFactory }
    private lateinit var kmText: String
    private lateinit var ageText: String
    /**
     * Address text from the first emission; a later emission with a different address counts as an
     * edit and reveals Save.
     */
    private var lastDisplayedValue: String? = null
    // True while a finger is on the age range bar, so only the user's drags count as edits.
    private var isRangeTouched = false
    /**
     * Placeholder until the first emission replaces it with a copy; every listener edits this one
     * object and Save hands it out.
     */
    private var filter : Filter = Filter(100, 18, 40, false)

    var userLiveData: LiveData<UserModel>? = null

    lateinit var viewModelFactory: ViewModelProvider.Factory

    var listener: OnFilterChangeListener? = null


    interface OnFilterChangeListener {
        fun onFilterChanged(filter: Filter)
    }

    lateinit var appConfig: AppConfig
    /**
     * When enabled, the onProgressChanged guard skips the forced jump to max because the switch is
     * checked, so filter.radius keeps the last real radius. Disabling sets progress back to that
     * radius, and the callback then rewrites the label from it.
     */
    fun updateExtendedRange(areExtendedRangesEnabled: Boolean) {
        if (areExtendedRangesEnabled) {
            binding.valueLabel.text = getString(R.string.label_all)
            binding.seekBar.isEnabled = false
            binding.seekBar.alpha = 0.2f
            binding.seekBar.progress = binding.seekBar.max
            filter.areFiltersExtended = true
        } else {
            binding.valueLabel.text = getString(R.string.km_filter, binding.seekBar.progress)
            binding.seekBar.isEnabled = true
            binding.seekBar.alpha = 1f
            binding.seekBar.progress = filter.radius
            filter.areFiltersExtended = false
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails unless the host is a HomeActivity whose homeComponent is a
        // MultibindingComponent.
        val applicationModule = (requireActivity() as HomeActivity).homeComponent as MultibindingComponent
        viewModelFactory = applicationModule.viewModelFactory()
        appConfig = applicationModule.appConfig
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Open the sheet fully expanded
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheet = (dialogInterface as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        _binding = RangeSettingsBinding.inflate(inflater)
        // Without a source of user data the sheet has nothing to show, so it closes at once.
        if (userLiveData != null) {
            userLiveData?.observe(viewLifecycleOwner) {
                // Copied so slider edits do not change the emitted user's filter before Save.
                filter = it.filter.copy()
                kmText = getString(R.string.km_filter, filter.radius)
                binding.valueLabel.text = kmText
                binding.seekBar.progress = filter.radius
                // Ages are capped at 60, and a right pin at 60 is shown as "60+". For example,
                // stored ages of 65 and 70 both become 60 and the hint reads with "60+".
                if (filter.minAge >= 60) {
                    filter.minAge = 60
                }
                if (filter.maxAge >= 60) {
                    filter.maxAge = 60
                }

                // isRangeTouched is false here, so a range callback caused by this call does not
                // reveal Save.
                binding.rangeBar.setRangePinsByValue(filter.minAge.toFloat(), filter.maxAge.toFloat())

                ageText = getString(
                    R.string.range_age, binding.rangeBar.leftPinValue, binding.rangeBar.rightPinValue
                )
                if (binding.rangeBar.rightPinValue.toInt() >= 60) {
                    ageText = getString(
                        R.string.range_age,
                        binding.rangeBar.leftPinValue,
                        binding.rangeBar.rightPinValue.plus("+")
                    )
                }
                binding.hintLabel.text = ageText

                // The switch is only shown when the community allows extended filters. Setting
                // isChecked also fires the switch listener, which runs updateExtendedRange before
                // the explicit call below.
                if (it.communityInfo?.canFiltersBeExtended == true) {
                    binding.enabledSwitch.visibility = View.VISIBLE
                    binding.enabledSwitch.isChecked = it.filter.areFiltersExtended ?: false
                    binding.enabledSwitch.setMargins(bottom = requireContext().dpToPxWithContext(8f))
                    updateExtendedRange(it.filter.areFiltersExtended  == true)
                }

                // An empty or missing address is shown as "-".
                val profileRegion: String =
                    if (it.profile.address != null && !it.profile.address.isNullOrEmpty())
                        it.profile.address!!
                    else
                        "-"

                binding.maxValue.text = profileRegion
                // A differing address is treated as an unsaved change.
                if (lastDisplayedValue != null) {
                    if (lastDisplayedValue != binding.maxValue.text.toString()) {
                        binding.minValue.visibility = View.INVISIBLE
                        binding.minValue.isEnabled = false
                        binding.saveButton.visibility = View.VISIBLE
                    }
                } else {
                    lastDisplayedValue = binding.maxValue.text.toString()
                }
            }

        } else {
            dismiss()
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // While extended, progress changes, including the forced jump to max, do not touch
                // filter.radius.
                if (binding.enabledSwitch.isChecked) {
                    return
                }
                // The radius never goes below 2 km
                if (progress < 2) {
                    binding.seekBar.progress = 2
                    kmText = getString(R.string.km_filter, 2)
                    // Only changes made by the user reveal Save; programmatic progress updates
                    // leave the close control in place.
                    if (fromUser) {
                        binding.minValue.visibility = View.INVISIBLE
                        binding.minValue.isEnabled = false
                        binding.saveButton.visibility = View.VISIBLE
                    }
                    binding.valueLabel.text = kmText
                    filter.radius = 2
                } else {
                    kmText = getString(R.string.km_filter, progress)
                    if (fromUser) {
                        binding.minValue.visibility = View.INVISIBLE
                        binding.minValue.isEnabled = false
                        binding.saveButton.visibility = View.VISIBLE
                    }
                    binding.valueLabel.text = kmText
                    filter.radius = progress
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })

        // a receives the pin strings; b and c set and clear isRangeTouched around a drag.
        binding.rangeBar.setOnRangeBarChangeListener(object : RangeBar.d_2 {
            override fun a(leftPinValue: String?, rightPinValue: String?) {
                ageText = getString(R.string.range_age, leftPinValue, rightPinValue)
                if (binding.rangeBar.rightPinValue.toInt() >= 60) {
                    ageText = getString(
                        R.string.range_age,
                        binding.rangeBar.leftPinValue,
                        binding.rangeBar.rightPinValue.plus("+")
                    )
                }
                if (isRangeTouched) {
                    binding.minValue.visibility = View.INVISIBLE
                    binding.minValue.isEnabled = false
                    binding.saveButton.visibility = View.VISIBLE
                }
                binding.hintLabel.text = ageText
                if (leftPinValue != null) {
                    // Values are parsed through Float, so both "25" and "25.0" give 25.
                    filter.minAge = leftPinValue.toFloat().toInt()

                }
                if (rightPinValue != null) {
                    filter.maxAge = rightPinValue.toFloat().toInt()

                }
            }

            override fun b() {
                isRangeTouched = true
            }

            override fun c() {
                isRangeTouched = false
            }
        })
        binding.enabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            // Unchecking a checked range by hand brings the radius back, an edit to save; the
            // emission's own setting matches the copied filter and reveals nothing.
            if (!isChecked && filter.areFiltersExtended == true) {
                binding.minValue.visibility = View.INVISIBLE
                binding.minValue.isEnabled = false
                binding.saveButton.visibility = View.VISIBLE
            }
            updateExtendedRange(isChecked)
        }

        // Passes the edited copy itself, not a new object, then closes.
        binding.saveButton.setOnClickListener {
            listener?.onFilterChanged(filter)
            dismiss()
        }

        // Opens the purchase plan flow with the filter paywall sources.
        binding.switchLayout.setOnClickListener {

            viewModel.openPurchasePlanActivity(from = FilterPaywallSources.FROM_WORLD_WIDE_BUTTON, source = FilterPaywallSources.REFERRAL_GENERAL, source1 = FilterPaywallSources.REFERRAL_FILTER)
        }

        // Closes without reporting the filter, so unsaved edits are dropped.
        binding.minValue.setOnClickListener {
            dismiss()
        }

        binding.lifecycleOwner = this
        binding.contentLayout.visibility = View.GONE
        binding.secondSwitch.setOnClickListener {
            // The interests action runs only if either global flag in appConfig is set; otherwise
            // the tap does nothing.
            if (appConfig.isGlobalEnabled || appConfig.isShowGlobal)
                viewModel.interestsClick(null, FilterPaywallSources.HOMESCREEN, null)
        }

        return binding.root
    }


    override fun onDestroy() {
        // Drops the caller's listener so this fragment no longer references it after destruction.
        listener = null
        super.onDestroy()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is released here; binding throws again
        // until the next onCreateView.
        _binding = null

    }
}
