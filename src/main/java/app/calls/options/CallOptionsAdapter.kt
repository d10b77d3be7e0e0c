/*
 * Shows a row of call option buttons in a RecyclerView, backed by a mutable list that the adapter
 * and its callers share. Each option draws either its enabled or its disabled icon and background.
 * A click hands the option to the OptionClickListener and then redraws that holder.
 * updateAudioOutput and removeBluetoothOption change the list, or one option in it, in place and
 * then notify the adapter so the rows redraw.
 */
package app.calls.options

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.FrameButtonBinding
import com.galleren.android.R
import com.galleren.android.calls.models.AudioOutputDevice
import com.galleren.android.calls.models.VideoCallOptionModel

class CallOptionsAdapter(val options: ArrayList<VideoCallOptionModel>, val listener: OptionClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Removes the first option whose type is bluetooth, if there is one; when no such option
     * exists, the list is unchanged and no notify is sent.
     */
    fun removeBluetoothOption() {
        val bluetoothOption = options.firstOrNull { it.type == "bluetooth" }
        bluetoothOption?.let {
            options.remove(it)
            notifyItemRemoved(3)
        }
    }

    /**
     * Maps the output type onto the audioAction option. Earpiece gives a disabled state with
     * speaker icons, speakerphone gives the enabled state, and any other value gives the bluetooth
     * disabled look. Without an audioAction option it does nothing.
     */
    fun updateAudioOutput(audioOutput: String) {
        val audioOption = options.firstOrNull { it.type == "audioAction" }
        audioOption?.let { option ->
            val optionIndex = options.indexOf(option)
            if (audioOutput == AudioOutputDevice.EARPIECE.type) {
                option.enabled = false
                option.disabledBackground = R.drawable.call_button_background
                option.disabledIcon = R.drawable.ic_common_video_call_speaker_enabled
                notifyItemChanged(optionIndex)
            } else if (audioOutput == AudioOutputDevice.SPEAKERPHONE.type) {
                option.enabled = true
                notifyItemChanged(optionIndex)
            } else {
                option.enabled = false
                option.disabledBackground = R.drawable.call_button_background_bluetooth_disabled
                option.disabledIcon = R.drawable.ic_common_call_bluetooth_enabled
                notifyItemChanged(optionIndex)
            }
        }
    }

    inner class OptionViewHolder(val binding: FrameButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.closeButton.setOnClickListener {
                options[bindingAdapterPosition].let { it1 ->
                    listener.onOptionClick(it1)
                    // bind runs after the listener, so any change the listener makes to this same
                    // option object is drawn without a notify.
                    bind(it1)
                }
            }
        }

        fun bind(option: VideoCallOptionModel) {
            if (option.enabled) {
                binding.closeButton.setImageResource(option.enabledIcon)
                binding.closeButton.setBackgroundResource(option.enabledBackground)
            } else {
                binding.closeButton.setImageResource(option.disabledIcon)
                binding.closeButton.setBackgroundResource(option.disabledBackground)
            }
        }
    }

    override fun getItemCount() = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.frame_button, parent, false)
        // If the close_button view is missing, this fails at once with the resource name in the
        // message, as generated view bindings do.
        val closeButton = ViewBindings.findChildViewById<ImageButton>(view, R.id.close_button)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.close_button)
            )
        val binding = FrameButtonBinding(view as FrameLayout, closeButton)
        return OptionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OptionViewHolder).bind(options[position])
    }

    interface OptionClickListener {
        fun onOptionClick(option: VideoCallOptionModel)
    }
}
