/*
 * Shows a single data-bound info row whose content comes from a default ResourceIds instance.
 */
package home.adapter

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemInfoBinding
import app.home.callbacks.ResourceIds

class FeatureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is a fixed one-element list, so the adapter always has exactly one item and never needs
     * updates.
     */
    private val items: List<ResourceIds> = listOf(ResourceIds())

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FeatureViewHolder
        val data = items[position]
        // Setting item hands the ResourceIds to the layout's binding expressions, which read their
        // values from it.
        viewHolder.binding.setItem(data)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflates by layout resource id through DataBindingUtil; viewType is ignored because only
        // one layout exists.
        val binding: ItemInfoBinding = DataBindingUtil.inflate(layoutInflater, R.layout.new_features_item, parent, false)
        return FeatureViewHolder(binding)
    }

    class FeatureViewHolder(val binding: ItemInfoBinding) :
        RecyclerView.ViewHolder(binding.root)
}
