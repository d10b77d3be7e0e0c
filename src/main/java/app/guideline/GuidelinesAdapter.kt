/*
 * Displays guideline items in a RecyclerView. The secondLayout flag picks one of two card layouts
 * for the whole list, not for each item. The same flag drives view type selection, holder creation
 * and binding. Because of that, the holder cast at bind time always matches the holder that was
 * created.
 */
package app.guideline

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.InfoCardBinding
import app.binding.InappropriatePicturesGuidelineItemBinding
import com.galleren.android.R

internal class GuidelinesAdapter(private val items: List<GuidelineItem>, private val secondLayout: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    
    override fun getItemCount(): Int = items.size
    
    /**
     * Every position gets the same type: false gives TYPE_ONE (1) and true gives TYPE_TWO (0).
     */
    override fun getItemViewType(position: Int): Int = if (!secondLayout) TYPE_ONE else TYPE_TWO
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ONE) {
            TypeOneViewHolder(DataBindingUtil.inflate(inflater, R.layout.viewpager_guidelines_item, parent, false) as InfoCardBinding)
        } else {
            TypeTwoViewHolder(DataBindingUtil.inflate(inflater, R.layout.inappropriate_pictures_guideline_item, parent, false) as InappropriatePicturesGuidelineItemBinding)
        }
    }
    
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the flag rather than on holder.itemViewType. Both come from the same flag,
        // so the cast cannot mismatch.
        if (!secondLayout) {
            (holder as TypeOneViewHolder).binding.setInfo(items[position])
        } else {
            (holder as TypeTwoViewHolder).binding.setUser(items[position])
        }
    }
    
    internal inner class TypeOneViewHolder(val binding: InfoCardBinding) : RecyclerView.ViewHolder(binding.root)
    internal inner class TypeTwoViewHolder(val binding: InappropriatePicturesGuidelineItemBinding) : RecyclerView.ViewHolder(binding.root)
    
    companion object {
        /**
         * These values are only compared against each other to choose a layout.
         */
        private const val TYPE_ONE = 1
        private const val TYPE_TWO = 0
    }
}
