/*
 * Base for reward cards shown as dialogs. Subclasses supply the image resource, title and
 * description, and this class builds the shared CardActionBinding layout around them. onCreateView
 * inflates the view and styles the window. onViewCreated then fills the texts, icon and action
 * button, so the subclass getters run once the fragment is attached and may use requireContext and
 * arguments.
 */
package app.rewards

import com.galleren.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.CardActionBinding
import app.call.ui.ViewClickDispatcher
import app.util2.setDebouncedClickListener

abstract class BaseRewardDialog : DialogFragment()  {
    private var binding: CardActionBinding? = null

    abstract fun getImageResId(): Int
    abstract fun getTitle(): String
    abstract fun getDescription(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RewardDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = CardActionBinding.inflate(inflater).apply {
            // Window features must be requested before the dialog's content is set, which a
            // DialogFragment does after onCreateView returns. The null checks cover the fragment
            // being shown without a dialog, where there is no window to style.
            if (dialog != null && dialog?.window != null) {
                dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_dialog_24_dp)
                dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }

        }

        return binding?.rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            actionButton.setDebouncedClickListener(ViewClickDispatcher(this@BaseRewardDialog, 22))
            subtitleText.text = getDescription()
            titleText.text = getTitle()
            iconImage.setImageResource(getImageResId())
        }
    }

}
