package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageResultBinding
import com.galleren.android.signup.models.ImageResult

/**
 * Shows each verified picture of an upload with its valid or invalid mark.
 */
class UploadResultsAdapter(private val results: List<ImageResult>) :
    RecyclerView.Adapter<UploadResultsAdapter.ResultViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder =
        ResultViewHolder(ImageResultBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        // 46 is the imageResult variable the binding implementation rebinds on.
        holder.binding.setVariable(46, results[position])
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = results.size

    class ResultViewHolder(val binding: ImageResultBinding) : RecyclerView.ViewHolder(binding.root)
}
