/*
 * Handles a popup menu click by placing the given text on the system clipboard as a plain-text
 * clip and then showing the copy_text confirmation toast.
 */
package app.chat.ui2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.widget.PopupMenu
import com.galleren.android.R
import com.galleren.android.chat.fragments.ConversationFragment
import unnamed.ToastUtils

/** Popup menu action: copies the message text to the clipboard */
class CopyMenuItemListener(
    private val fragment: ConversationFragment,
    private val content: String
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the item is clicked.
        val clipboard =
            fragment.requireContext().getSystemService(
                Context.CLIPBOARD_SERVICE
            ) as ClipboardManager
        // The label "simple text" is only the clip's description; the copied data is the content
        // string.
        val clip: ClipData = ClipData.newPlainText("simple text", content)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showToast(
            0,
            1,
            fragment.getString(R.string.copy_text),
            Handler(Looper.getMainLooper())
        )
        // Returning true tells the popup menu that the click was handled.
        return true
    }
}
