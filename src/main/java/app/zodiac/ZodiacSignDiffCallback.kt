/*
 * DiffUtil callback that treats zodiac items with equal sortKey as the same row and redraws it
 * only when equals finds them different.
 */
package app.zodiac

import androidx.recyclerview.widget.DiffUtil
import com.galleren.android.profile_new.editprofile.zodiac_sign.ZodiacItem

class ZodiacSignDiffCallback: DiffUtil.ItemCallback<ZodiacItem>() {

    override fun areItemsTheSame(oldItem: ZodiacItem, newItem: ZodiacItem): Boolean = oldItem.sortKey == newItem.sortKey

    override fun areContentsTheSame(oldItem: ZodiacItem, newItem: ZodiacItem): Boolean = oldItem == newItem
}
