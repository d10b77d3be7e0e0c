/*
 * Lets the user edit their first name inside the settings screen, using a SettingsViewModel shared
 * with the hosting SettingsActivity. onAttach must store the activity's view model factory before
 * the lazy viewModel is first read in onCreate, where the activity's button is set to disabled.
 * onCreateView builds a styled header from an annotated string resource, fills the name field from
 * the current user, shows an error dialog on each logout event and attaches a NameTextWatcher.
 * onDestroyView detaches the watcher and drops the binding. onResume then focuses the field and
 * opens the keyboard.
 */
package com.galleren.android.settings.fragments.account_settings.adjust_profile_info

import android.content.Context
import android.os.Bundle
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.InputRowBinding
import app.chat.ui2.DialogButtonListener
import app.profile.editprofile.ConfirmDialogClickListener
import app.util2.TypefaceSpan
import app.util2.applyAppLocale
import app.util2.focusAndShowKeyboard
import state.ButtonState
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import kotlinx.coroutines.delay
import settings.profile.fields.NameTextWatcher

class ChangeNameFragment : Fragment() {

    /**
     * Set in onAttach; reading viewModel before then throws, because the factory lambda reads this
     * lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so fragments that use this owner share one instance and its state.
     */
    val viewModel: SettingsViewModel by viewModels({ activity as SettingsActivity }) { viewModelFactory }
    /**
     * Non-null only between onCreateView and onDestroyView; the !! uses in onDestroyView and
     * onResume rely on that window.
     */
    var binding: InputRowBinding? = null
    /**
     * Kept so the same instance added in onCreateView can be removed in onDestroyView.
     */
    private var nameTextWatcher: NameTextWatcher? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        (requireActivity() as SettingsActivity).settingsComponent.viewModelFactory.apply { viewModelFactory = this }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is the first read of viewModel, so it depends on the factory stored in onAttach.
        viewModel.onResult(ButtonState.DISABLED)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = InputRowBinding.inflate(inflater)

        binding?.apply {
            try {
                // Resources.getText returns a plain String when the resource has no markup, so
                // this cast can fail; the catch below then shows the unstyled header.
                val text = textViewHeader.context.resources.getText(
                    R.string.
                    label_name_you_want_to_be_known_by
                ) as SpannedString
                // Collects the <annotation> spans declared in the string resource, each with a key
                // and value.
                val spans = text.getSpans(0, text.length, Annotation::class.java)
                val textToAppend = textViewHeader.context.resources.getString(
                    R.string.tip_your_name_will_be_public,
                    textViewHeader.context.getString(R.string.app_name)
                )
                // The source text is a prefix of sb, so span offsets read from text stay valid in
                // sb; the appended tip is left unstyled.
                val sb = SpannableStringBuilder(text).append(textToAppend)

                // Color and set the font named by each "font" annotation of the header text
                for (span in spans) {
                    if (span.key == "font") {
                        sb.setSpan(
                            ForegroundColorSpan(
                                ContextCompat.getColor(
                                    textViewHeader.context,
                                    R.color.textColorPrimary
                                )
                            ),
                            text.getSpanStart(span),
                            text.getSpanEnd(span),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // Maps the annotation value to a bundled font; any value not listed falls
                        // back to tt_norms_pro_normal.
                        val tf = if (span.value == "tt_norms_pro_light")
                            ResourcesCompat.getFont(
                                textViewHeader.context, R.font.
                                tt_norms_pro_light
                            )
                        else if (span.value == "tt_norms_pro_regular")
                            ResourcesCompat.getFont(
                                textViewHeader.context,
                                R.font.tt_norms_pro_regular
                            )
                        else if (span.value == "tt_norms_pro_demibold")
                            ResourcesCompat.getFont(
                                textViewHeader.context,
                                R.font.tt_norms_pro_demibold
                            )
                        else if (span.value == "tt_norms_pro_bold")
                            ResourcesCompat.getFont(
                                textViewHeader.context,
                                R.font.tt_norms_pro_bold
                            )
                        else if (span.value == "tt_norms_pro_medium")
                            ResourcesCompat.getFont(
                                textViewHeader.context,
                                R.font.tt_norms_pro_medium
                            )
                        else if (span.value == "tt_norms_pro_normal")
                            ResourcesCompat.getFont(
                                textViewHeader.context,
                                R.font.tt_norms_pro_normal
                            )
                        else
                            ResourcesCompat.getFont(
                                textViewHeader.context, R.font.
                                tt_norms_pro_normal
                            )

                        // Covers the same range as the colour span, so an annotated word gets both
                        // colour and typeface.
                        sb.setSpan(
                            tf?.let { TypefaceSpan(it) },
                            text.getSpanStart(span),
                            text.getSpanEnd(span),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }

                textViewHeader.text = sb

            } catch (Ignored: Exception) {
                // On any failure above, the header shows only the plain label, without styling or
                // the appended tip.
                textViewHeader.text =
                    textViewHeader.context.getString(R.string.
                        label_name_you_want_to_be_known_by)
            }

            // Assumes the user is already loaded; a null value throws here.
            name.setText(viewModel.user.value!!.firstName, TextView.BufferType.EDITABLE)

            // Observed with viewLifecycleOwner, so the observer is removed when this view is
            // destroyed and added again with a new view.
            viewModel.logoutEvent.observe(viewLifecycleOwner, {
                val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogCustom)
                builder.setTitle(R.string.error_title_general)
                    .setMessage(R.string.error_message_general)
                    .setPositiveButton(R.string.ok, ConfirmDialogClickListener(this@ChangeNameFragment, 2))
                    .setNegativeButton(R.string.cancel, DialogButtonListener(4))
                builder.create()
                    .show()
            })

            nameTextWatcher = NameTextWatcher(this@ChangeNameFragment)

            name.addTextChangedListener(nameTextWatcher)

            return root
        }

        // Reached only if binding is null, which cannot happen directly after the assignment
        // above.
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Removes the watcher before the binding is cleared, while the field is still reachable.
        binding!!.name.removeTextChangedListener(nameTextWatcher)

        binding = null
    }

    override fun onResume() {
        super.onResume()

        // Runs only while the fragment is resumed and suspends when it pauses. After 200 ms, it
        // moves the cursor to the end of the field (for example, "Anna" gives selection 4), then
        // focuses the field and shows the keyboard.
        lifecycleScope.launchWhenResumed {
            delay(200)
            binding!!.name.setSelection(binding!!.name.length())
            binding!!.name.requestFocus()
            binding!!.name.focusAndShowKeyboard()
        }
    }

    companion object {
        const val unset = 0
    }
}
