/*
 * Matches old and new featured rows by id and treats them as unchanged only when equals holds.
 */
package app.featured

import androidx.recyclerview.widget.DiffUtil

class FeaturedItemDiffCallback : DiffUtil.ItemCallback<FeaturedItem>() {
  override fun areItemsTheSame(oldItem: FeaturedItem, newItem: FeaturedItem): Boolean {
    return oldItem.id == newItem.id
  }

  override fun areContentsTheSame(oldItem: FeaturedItem, newItem: FeaturedItem): Boolean {
    return oldItem == newItem
  }
}
