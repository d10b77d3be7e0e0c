/*
 * Shows a single-button ghost mode dialog whose title, message, button label and kind all arrive
 * as arguments. The companion's launchers build those arguments for the info, disable and active
 * cases and show the fragment under a tag per case. onCreate turns the stored kind back into a
 * GhostDialogType, onViewCreated fills the bound views, and the button and any dismissal report
 * that kind to the parent fragment, which must implement GhostModeDialogListener. The listener is
 * set in onAttach and cleared in onDetach, and the binding exists only between onCreateView and
 * onDestroyView.
 */
package ghostmode

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.galleren.android.R
import app.binding.TwoTextButtonBinding
import app.util2.setDebouncedClickListener

class GhostModeDialogFragment : DialogFragment() {

    interface GhostModeDialogListener {
        fun onGhostDialogConfirmed(fragment: GhostModeDialogFragment, type: GhostDialogType)
        fun onGhostDialogDismissed(fragment: DialogFragment, type: GhostDialogType)
    }

    /**
     * Each launcher follows the same steps: return early if a fragment is registered under the
     * companion's class name, put the kind's string value plus three resolved strings into a new
     * Bundle, and show the dialog only if nothing is yet registered under that launcher's own tag.
     */
    companion object GhostModeDialogLauncher {
        private const val EXTRAS_DIALOG_TYPE = "EXTRAS_DIALOG_TYPE"
        private const val EXTRAS_TITLE = "EXTRAS_TITLE"
        private const val EXTRAS_DESC = "EXTRAS_DESC"
        private const val EXTRAS_BUTTON_TEXT = "EXTRAS_BUTTON_TEXT"
        private const val GHOST_DIALOG_INFO = "GhostDialogInfo"
        private const val GHOST_DIALOG_DISABLE = "GhostDialogDisable"
        private const val GHOST_DIALOG_ACTIVE = "GhostDialogActive"

        fun showInfoDialog(context: Context, fm: FragmentManager) {
            if (fm.findFragmentByTag(GhostModeDialogLauncher::class.java.name) != null) {
                return
            }

            val dialog = GhostModeDialogFragment()
            val args = Bundle().apply {
                putString(EXTRAS_DIALOG_TYPE, GhostDialogType.INFO.value)
                putString(EXTRAS_TITLE, context.getString(R.string.invisible_mode_title))
                putString(EXTRAS_DESC, context.getString(R.string.invisible_mode_description))
                putString(EXTRAS_BUTTON_TEXT, context.getString(R.string.perfectMobile_Ok))
            }

            dialog.arguments = args

            // Because each kind has its own tag, calling showInfoDialog again while an info dialog
            // is registered does nothing, but a disable or active dialog can still be shown at the
            // same time.
            if (fm.findFragmentByTag(GHOST_DIALOG_INFO) == null) {
                dialog.show(fm, GHOST_DIALOG_INFO)
            }
        }

        fun showDisableDialog(context: Context, fm: FragmentManager) {
            if (fm.findFragmentByTag(GhostModeDialogLauncher::class.java.name) != null) {
                return
            }

            val dialog = GhostModeDialogFragment()
            val args = Bundle().apply {
                putString(EXTRAS_DIALOG_TYPE, GhostDialogType.DISABLE.value)
                putString(EXTRAS_TITLE, context.getString(R.string.auspicious_are_you_sure))
                putString(
                    EXTRAS_DESC,
                    context.getString(R.string.auspicious_profile_wont_be_hidden_anymore)
                )
                putString(EXTRAS_BUTTON_TEXT, context.getString(R.string.clickradar_continue))
            }

            dialog.arguments = args

            if (fm.findFragmentByTag(GHOST_DIALOG_DISABLE) == null) {
                dialog.show(fm, GHOST_DIALOG_DISABLE)
            }
        }

        fun showActiveDialog(context: Context, fm: FragmentManager) {
            if (fm.findFragmentByTag(GhostModeDialogLauncher::class.java.name) != null) {
                return
            }

            val dialog = GhostModeDialogFragment()
            val args = Bundle().apply {
                putString(EXTRAS_DIALOG_TYPE, GhostDialogType.ACTIVE.value)
                putString(EXTRAS_TITLE, context.getString(R.string.clickradar_invisible_enabled))
                putString(EXTRAS_DESC, context.getString(R.string.clickradar_invisible_enabled_msg))
                putString(EXTRAS_BUTTON_TEXT, context.getString(R.string.healthmode_alert_ok))
            }

            dialog.arguments = args

            if (fm.findFragmentByTag(GHOST_DIALOG_ACTIVE) == null) {
                dialog.show(fm, GHOST_DIALOG_ACTIVE)
            }
        }
    }

    // Listener
    var listener: GhostModeDialogListener? = null

    // Arguments
    var dialogType: GhostDialogType? = null

    // Binding
    private var binding: TwoTextButtonBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The dialog must be a child of a fragment implementing GhostModeDialogListener; a parent
        // of any other type makes the cast fail, and the ClassCastException is rethrown with a
        // message naming the context.
        listener = try {
            parentFragment as GhostModeDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement GhostModeDialogListener")
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AppTheme)

        // An unrecognised or missing type string leaves dialogType null, and then neither the
        // confirm nor the dismiss callback is sent; the string active_premium maps back to
        // GhostDialogType.ACTIVE_PREMIUM like the other three.
        val type = arguments?.getString(EXTRAS_DIALOG_TYPE)
        dialogType = when (type) {
            GhostDialogType.INFO.value -> GhostDialogType.INFO
            GhostDialogType.ACTIVE.value -> GhostDialogType.ACTIVE
            GhostDialogType.DISABLE.value -> GhostDialogType.DISABLE
            GhostDialogType.ACTIVE_PREMIUM.value -> GhostDialogType.ACTIVE_PREMIUM
            else -> null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent, so the layout's root parameters are not resolved against a
        // container.
        val view = inflater.inflate(R.layout.dialog_two_text_buttons, null, false)
        binding = TwoTextButtonBinding.bind(view)

        // Window styling is applied only when the fragment is backed by a dialog that already has
        // a window.
        if (dialog != null && dialog?.window != null) {
            // set background image
            dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_bottom_sheet)
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view can be destroyed while the fragment stays alive, so the binding is dropped to
        // stop holding the old view.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so that no callback reaches the parent after detaching.
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Runs on every dismissal, including the one the button triggers, so a confirm is reported
        // as onGhostDialogConfirmed followed by onGhostDialogDismissed with the same type.
        dialogType?.let {
            listener?.onGhostDialogDismissed(this, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The title goes into secondText and the description into firstText.
        binding?.secondText?.text = arguments?.getString(EXTRAS_TITLE)
        binding?.firstText?.text = arguments?.getString(EXTRAS_DESC)
        binding?.okButton?.apply {
            text = arguments?.getString(EXTRAS_BUTTON_TEXT)
            // The confirm callback runs before dismiss(), so the listener hears of the
            // confirmation while the dialog is still shown; dismiss() then leads to onDismiss and
            // the dismissed callback.
            setDebouncedClickListener {
                dialogType?.let { type ->
                    listener?.onGhostDialogConfirmed(this@GhostModeDialogFragment, type)
                }
                dismiss()
            }
        }
    }
}
