/*
 * Displays a fixed list of RewardItem entries, each as an item_reward row showing its icon, title
 * and description. Only one holder type is ever created, so onBindViewHolder can cast every holder
 * to RewardItemViewHolder. The list is never changed here, so no notify calls are made.
 */
package app.rewards

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.RewardItemBinding

class RewardItemsAdapter(private val list: List<RewardItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving RecyclerView to attach it.
        val itemView =
            RewardItemBinding.bind(layoutInflater.inflate(R.layout.item_reward, parent, false))

        return RewardItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as RewardItemViewHolder) {
            val item = list[position]
            binding.apply {
                iconImage.setImageResource(item.imageResId)
                titleText.text = item.title
                descriptionText.text = item.description
            }
        }
    }


    class RewardItemViewHolder(val binding: RewardItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)
}
