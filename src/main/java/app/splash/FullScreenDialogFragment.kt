/*
 * Shows a dialog fragment that fills the whole window with the fragment_full_screen_dialog layout,
 * and finishes the host activity when back is pressed.
 */
package app.splash

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.galleren.android.R

class FullScreenDialogFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before onCreateDialog reads this.theme.
        setStyle(STYLE_NO_TITLE, R.style.Theme_App)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context: Context = requireContext()
        return object : Dialog(context, this.theme) {
            override fun onBackPressed() {
                super.onBackPressed()
                requireActivity().finish()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_full_screen_dialog, container, false)
    }

    override fun onStart() {
        super.onStart()
        val dialog = this.dialog
        if (this.dialog != null && dialog != null) {
            // -1 is MATCH_PARENT, so width and height fill the screen; this is set in onStart
            // because the dialog window exists by then.
            dialog.window?.setLayout(-1, -1)
        }
    }
}
