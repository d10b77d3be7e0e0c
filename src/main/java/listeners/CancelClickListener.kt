package listeners

import android.content.DialogInterface
import com.galleren.android.calls.CallActivity

/**
 * "Cancel" on the call screen's permission dialog: without the permissions there is no call, so
 * the call screen closes.
 */
class CancelClickListener(private val activity: CallActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
        activity.finishWithResult(false)
    }
}
