/*
 * Binds a fixed list of ModelConfig cards in one of three layouts, chosen once per adapter: type 0
 * is a titled banner, 2 is an image card, and any other value is a counter card with an optional
 * live countdown. onCreateViewHolder and onBindViewHolder switch on the same type value, so the
 * casts in binding hold only while both stay in step. Counter cards own a ResetCountdownTimer that
 * is replaced on every bind. One title resource also reads HomeViewModel to decide whether its
 * countdown shows.
 */
package home.adapter

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CounterItemBinding
import app.binding.ItemText2Binding
import app.binding.TitledItemBinding
import app.data.models.ModelConfig
import app.home.viewmodel.HomeViewModel
import app.util2.BindingAdapters.bindTypefaceSpans
import app.util2.dpToPxWithContext
import app.util2.getExpirationTime
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy

class HomeCardAdapter(
    private val items: ArrayList<ModelConfig>,
    private val viewType: Int,
    private val homeViewModel: HomeViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    /**
     * Every position reports the constructor's viewType, so one adapter never mixes layouts.
     */
    override fun getItemViewType(position: Int) = viewType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {

            0 -> {
                val viewHolder = holder as BannerViewHolder
                val data = items[position]

                viewHolder.binding.apply {

                    val context = root.context
                    bindTypefaceSpans(title, data.secondId, R.color.accent)

                    // A null subtitle falls back to string resource thirdId, the same as in every
                    // branch.
                    this.subtitle.text = data.subtitle ?: context.getString(data.thirdId)

                    Glide.with(image).load(data.firstId).dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(image)
                }
            }

            2 -> {
                val viewHolder = holder as ImageCardViewHolder
                val data = items[position]

                viewHolder.binding.apply {

                    val context = root.context

                    bindTypefaceSpans(title, data.secondId, R.color.accent)
                    subtitle.text = data.subtitle ?: context.getString(data.thirdId)

                    Glide.with(icon).load(data.firstId).dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon)
                }
            }

            else -> {
                val counterViewHolder = holder as CounterViewHolder
                val data = items[position]

                counterViewHolder.binding.apply {

                    val context = root.context
                    // The title prefers the literal text and otherwise loads string resource
                    // secondId, the same id the icon sizing below switches on.
                    title.text = data.text ?: context.getString(data.secondId)
                    subtitle.text = data.subtitle ?: context.getString(data.thirdId)

                    // Holders are recycled, so the previous item's timer is cancelled first;
                    // otherwise it would keep writing its countdown into this reused TextView.
                    counterViewHolder.timer?.cancel()
                    counterViewHolder.timer = null
                    counterViewHolder.resetTime = data.optionalLong
                    val timeText = timerText

                    data.optionalLong?.let { resetTime ->
                        timeText.visibility = View.VISIBLE
                        // The remaining time is resetTime minus now; a reset 90 minutes ahead
                        // gives 5,400,000 ms, which the timer shows as 01:30:00.
                        val timeInMillis = resetTime - System.currentTimeMillis()
                        counterViewHolder.timer = ResetCountdownTimer(timeText, timeInMillis)
                        counterViewHolder.timer?.start()
                    } ?: run {
                        timeText.visibility = View.GONE
                    }

                    // Title string resource decides how the icon is sized
                    when (data.secondId) {
                        // Each branch sets elevation, width and height anew so a recycled icon
                        // never keeps the previous card's sizing; these titles get a 2dp lift and
                        // a 56dp height.
                        R.string.home_card_text_1,
                        R.string.paywall_boost_watch_one_2,
                        R.string.paywall_get_impressions_2,
                        R.string.paywall_get_impressions_3,
                        R.string.paywall_get_impressions_4,
                        R.string.home_card_text_3 -> {
                            icon.elevation = context.dpToPxWithContext(2f)
                            val layoutParams = icon.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.height = context.dpToPxWithContext(56f).toInt()
                            icon.layoutParams = layoutParams
                        }

                        // This runs after the optionalLong block, so the visibility chosen here
                        // overrides the one set there; a running timer still hides the text in
                        // onFinish.
                        R.string.home_card_text_2 -> {
                            icon.elevation = context.dpToPxWithContext(2f)
                            val layoutParams = icon.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.height = context.dpToPxWithContext(56f).toInt()
                            icon.layoutParams = layoutParams
                            // resetTime comes from the counter entity whose configurationName
                            // matches the user's instachatCounterCN, and getExpirationTime() is
                            // used when the user, entity or counter is missing.
                            val userCounterNames = homeViewModel.currentUser.value?.counterConfigurationNames
                            val expiration = homeViewModel.counterEntities
                                ?.find { it.configurationName == userCounterNames?.instachatCounterCN }
                                ?.counter?.resetTime ?: getExpirationTime()

                            // Show the countdown only when the reset is less than a day away
                            timeText.visibility =
                                if (expiration < System.currentTimeMillis() + 86400000)
                                    View.VISIBLE else View.GONE
                        }

                        else -> {
                            // Titles not listed above get no elevation and a taller 64dp icon.
                            icon.elevation = context.dpToPxWithContext(0f)
                            val layoutParams = icon.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                            layoutParams.height = context.dpToPxWithContext(64f).toInt()
                            icon.layoutParams = layoutParams
                        }
                    }

                    Glide.with(icon).load(data.firstId).dontTransform().diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(icon)
                }
            }
        }
    }

    /**
     * Maps the same type values as onBindViewHolder: 0 inflates the banner, 2 the image card, and
     * anything else the counter layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            0 -> {
                val binding = TitledItemBinding.inflate(layoutInflater, parent, false)
                BannerViewHolder(binding)
            }

            2 -> {
                val binding = ItemText2Binding.inflate(layoutInflater, parent, false)
                ImageCardViewHolder(binding)
            }

            else -> {
                val binding = CounterItemBinding.inflate(layoutInflater, parent, false)
                CounterViewHolder(binding)
            }
        }
    }

    /**
     * Only counter holders carry state: the timer for the item bound now, or null when that item
     * has no reset time or the card is not attached to a window.
     */
    inner class CounterViewHolder(val binding: CounterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        var timer: ResetCountdownTimer? = null
        var resetTime: Long? = null

        init {
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    val time = resetTime
                    if (timer == null && time != null) {
                        timer = ResetCountdownTimer(binding.timerText, time - System.currentTimeMillis())
                        timer?.start()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                    timer?.cancel()
                    timer = null
                }
            })
        }
    }

    inner class BannerViewHolder(val binding: TitledItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ImageCardViewHolder(val binding: ItemText2Binding) :
        RecyclerView.ViewHolder(binding.root)
}
