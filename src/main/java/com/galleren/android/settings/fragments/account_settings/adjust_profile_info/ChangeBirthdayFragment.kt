/*
 * Lets the user pick a new birthday on a date picker limited to ages 18 to 100 and asks them to
 * confirm it. State is shared through a SettingsViewModel scoped to SettingsActivity. onAttach
 * must set the factory before anything reads viewModel. onCreateView inflates the binding, hooks
 * up the observers and the picker, and wires the submit button to the confirm dialog.
 */
package com.galleren.android.settings.fragments.account_settings.adjust_profile_info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import app.binding.DatePickerBinding
import di.SettingsComponentImpl
import dialog.ConfirmDialogListener
import settings.profile.fields.BirthdayDateChangedListener
import settings.profile.fields.BirthdayPreviewUpdater
import app.location2.SettingsDialogClickListener
import app.util2.DebounceClickListener
import app.util2.applyAppLocale
import app.util2.BindingAdapters
import java.util.Calendar

class ChangeBirthdayFragment : Fragment() {
    /**
     * The viewModel delegate reads this lazily, so touching viewModel before onAttach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Non-null only between onCreateView and onDestroyView, so every binding!! here relies on
     * running inside that window.
     */
    var binding: DatePickerBinding? = null
    /**
     * Scoped to the activity, so this instance is shared with whatever else in SettingsActivity
     * uses it.
     */
    val viewModel: SettingsViewModel by viewModels(
        ownerProducer = { activity as SettingsActivity },
        factoryProducer = { viewModelFactory }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        viewModelFactory = ((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl)
            .viewModelFactory
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DatePickerBinding.inflate(inflater)

        // Register the listener for the picker event
        viewModel.birthdayPickerEvent.observe(viewLifecycleOwner, BirthdayPreviewUpdater(this))

        // Link the spans to attentionTxt
        BindingAdapters.bindTypefaceSpans(binding!!.labelView,
            R.string.change_birthday_text,
            R.color.purple_f2_transparent_90
        )

        datePickerDataSetup()

        // Both the button and the showSuccessEvent observer lead to the same dialog, so null
        // stands in for the event payload here.
        binding!!.submitButton.setOnClickListener(DebounceClickListener(View.OnClickListener { onDataUpdateSuccess(null) }))

        // Ask the user to confirm the change when the view model signals it
        viewModel.showSuccessEvent.observe(viewLifecycleOwner, this::onDataUpdateSuccess)

        return binding!!.root
    }

    private fun datePickerDataSetup() {
        val datePicker = binding!!.datePicker

        // Expects birthDate as day-month-year: "07-03-1990" gives day 7, month 3 and year 1990. It
        // throws if the user is null, a part is missing or a part is not a number.
        val user = viewModel.user.value!!
        // Getting the birth date as an array of strings of each element...
        val birthDateElements = user.birthDate.split("-")
        // When the user lands in this page, setup what needs to be shown
        val initialYear = Integer.parseInt(birthDateElements[2])
        val initialMonth = Integer.parseInt(birthDateElements[INITIAL_POSITION + 1])
        val initialDay = Integer.parseInt(birthDateElements[INITIAL_POSITION])

        // Set the initial event value
        val initialBirthdayValue = Calendar.getInstance()
        initialBirthdayValue.set(Calendar.YEAR, initialYear)
        // Calendar months are zero-based, so March (3) is stored as 2.
        initialBirthdayValue.set(Calendar.MONTH, initialMonth - 1)
        initialBirthdayValue.set(Calendar.DAY_OF_MONTH, initialDay)

        val maximumDate = Calendar.getInstance()
        val minimumDate = Calendar.getInstance()

        // Limit the picker to ages between 18 and 100
        maximumDate.add(Calendar.YEAR, -18)
        // If today is day D of month M in year Y, the latest allowed date is D/M/(Y-18) and the
        // earliest, after the next line, is D/(M+1)/(Y-100).
        minimumDate.add(Calendar.YEAR, -100)

        minimumDate.add(Calendar.MONTH, 1)

        datePicker.maxDate = maximumDate.timeInMillis
        datePicker.minDate = minimumDate.timeInMillis

        // Published before init so the observer starts from the stored birthday rather than the
        // picker's default.
        viewModel.birthdayPickerEvent.value = initialBirthdayValue
        datePicker.init(initialYear, initialMonth - 1, initialDay, BirthdayDateChangedListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view hierarchy
        // alive.
        binding = null
    }

    /**
     * The parameter is never read; its Void? type matches the showSuccessEvent observer.
     */
    private fun onDataUpdateSuccess(nothing: Void?) {
        val context = requireContext()
        AlertDialog.Builder(context, R.style.AppDialog_Dialog)
            .setTitle(R.string.change_date_confirm_title)
            .setMessage(R.string.change_date_confirm_message)
            .setPositiveButton(
                R.string.yes,
                ConfirmDialogListener(this, 3)
            )
            .setNegativeButton(
                R.string.cancel,
                SettingsDialogClickListener(6)
            )
            .create()
            .show()
    }

    companion object {
        private const val INITIAL_POSITION = 0
    }
}
