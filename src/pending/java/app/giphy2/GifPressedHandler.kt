/*
 * Opens the dialog's actions popup under the pressed list cell when item.a is one of four y
 * values, and does nothing for the rest. First it gives the popup item.b as Media and shows the
 * "more by" action only when SearchMore is allowed and the media is not anonymous, is not a
 * reaction, and has a username. Then it shows the remove action only on the recents content type.
 * After each change it re-measures the content so the popup width fits what is visible.
 */
package app.giphy2

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.R
import com.giphy.sdk.ui.universallist.SmartItemData
import v8.y

class GifPressedHandler(val dialog: GiphyDialog) : (SmartItemData,Int) -> Unit {
    override fun invoke(item: SmartItemData, position: Int) {
        when(item.a){
            y.Gif,
            y.DynamicText,
            y.DynamicTextWithMoreByYou,
            y.Video -> {
                val v = dialog.gifsRecyclerView.findViewHolderForAdapterPosition(position)?.itemView
                //media details
                dialog.actionsPopup?.apply {
                    val data = item.b as? Media

                    media = data
                    with(binding){
                        // Hidden first because the dialog holds one popup across presses, and an
                        // earlier press may have shown this entry.
                        gphActionMore.isGone = true
                        if (data != null && !data.isAnonymous && actions.contains(PopupAction.SearchMore) && data.isReaction != true) data.user?.username?.let{ user ->
                            gphActionMore.text = context?.getString(R.string.gph_more_by)?.format(user)
                            gphActionMore.isVisible = true
                            contentView.measure(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                            width = contentView.measuredWidth
                        }
                    }
                }
                //media remove
                dialog.actionsPopup?.apply {
                    val isRecents = dialog.contentType == GPHContentType.recents
                    binding.gphActionRemove.isVisible = isRecents
                    contentView.measure(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
                    width = contentView.measuredWidth
                }
                dialog.actionsPopup?.showAsDropDown(v)
            }
            else -> Unit
        }
    }
}
