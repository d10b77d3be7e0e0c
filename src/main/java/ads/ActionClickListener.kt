package ads

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import account.delete.DeleteReasonsViewModel
import app.profile.watchers.DialogClickListener
import com.galleren.android.R
import com.galleren.android.settings.fragments.account_settings.delete_account.DeleteAccountReasonsFragment

/**
 * Click listener shared by several sheets and dialogs; kind tells what target is and what the
 * click does.
 */
class ActionClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            WatchLikedYouAdBottomSheetFragment.TYPE_DEFAULT -> {
                // The ad is requested from the host before the sheet is closed.
                (target as WatchLikedYouAdBottomSheetFragment).apply {
                    listener?.onWatchAdRequested()
                    dismiss()
                }
            }
            21 -> with(target as DeleteAccountReasonsFragment) {
                // Deactivation runs only after the user confirms, with the reason chosen in the list.
                val reason = (viewModel.value as DeleteReasonsViewModel).reasonsLiveData.value?.firstOrNull { it.isSelected }
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.delete_account_header_message)
                    .setPositiveButton(R.string.delete, DialogClickListener(1, this, reason as Any))
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            11, 20, 24 -> {
                // The verification result, the community picker and the picture picker close
                // themselves.
                (target as DialogFragment).dismiss()
            }
        }
    }
}
