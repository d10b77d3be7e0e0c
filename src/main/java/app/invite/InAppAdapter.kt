/*
 * Shows a list of CounterPackage entries and picks one of three row layouts from the size of the
 * whole list, not from each entry, so all rows in one list share a layout. Each holder attaches
 * click listener objects built from a number, this adapter and the holder itself. Binding sets
 * icon and title from the package, then picks the caption from HomeViewModel state. For one
 * package it may hand the caption to a single countdown timer kept in countDownTimer, created on
 * first use from the current user's boostedUntilTime and started again on each later such bind.
 */
package app.invite

import com.galleren.android.R
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.Card2Binding
import app.binding.ItemCard2Binding
import app.binding.ItemRowBinding
import app.counters.CounterPackage
import app.featured.DispatchClickListener
import app.featured.MixedClickListener
import app.featured.MultiClickListener
import app.featured.SwitchClickListener
import app.home.viewmodel.HomeViewModel
import com.galleren.android.base.models.UserModel
import java.util.concurrent.TimeUnit

/**
 * items is reassignable; because the view type depends on its size, going from two to three
 * entries switches every row from PremiumPlanHolder to BasicPlanHolder once rows are rebound.
 */
internal class InAppAdapter(
    var items: List<CounterPackage>, val homeViewModel: HomeViewModel,

    val listener: ItemClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Belongs to the adapter, not to a row: null until startCountdown gets past the
     * expired-premium check, then kept with the TextView it was first built with.
     */
    var countDownTimer: PlanCountdownTimer? = null

    /**
     * Callback for buy and info actions on a package; the buy action also receives an ImageButton.
     */
    interface ItemClickListener {
        fun onBuyClick(item: CounterPackage, buyButton: ImageButton)
        fun onInfoClick(item: CounterPackage)
    }

    /**
     * Holder for view type 0, used when the list has exactly one entry; its listeners get codes 2
     * and 3 plus this adapter and holder.
     */
    inner class ProPlanHolder(val binding: ItemCard2Binding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.content.setOnClickListener(DispatchClickListener(2, this@InAppAdapter, this))
            binding.actionButton.setOnClickListener(MixedClickListener(3, this@InAppAdapter, this))
        }
    }

    /**
     * Holder for view type 1, used when the list has exactly two entries.
     */
    inner class PremiumPlanHolder(val binding: ItemRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.container.setOnClickListener(MultiClickListener(3, this@InAppAdapter, this))
            binding.menuButton.setOnClickListener(androidx.navigation.ui.ItemClickDispatcher(3, this@InAppAdapter, this))
        }
    }

    /**
     * Holder for view type 2, used when the list has three or more entries.
     */
    inner class BasicPlanHolder(val binding: Card2Binding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.container.setOnClickListener(androidx.navigation.ui.ItemActionClickDispatcher(4, this@InAppAdapter, this))
            binding.closeButton.setOnClickListener(SwitchClickListener(5, this@InAppAdapter, this))
        }
    }

    /**
     * Returns the same type for every position: 1 entry gives 0, 2 entries give 1, any other count
     * gives 2, so 4 packages render every row with BasicPlanHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (itemCount) {
            1 -> {
                0
            }

            2 -> {
                1
            }

            else -> {
                2
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = ItemCard2Binding.inflate(inflater, parent, false)
                ProPlanHolder(binding)
            }

            1 -> {
                val binding = ItemRowBinding.inflate(inflater, parent, false)
                PremiumPlanHolder(binding)
            }

            else -> {
                val binding = Card2Binding.inflate(inflater, parent, false)
                BasicPlanHolder(binding)
            }
        }
    }

    /**
     * All three branches apply the same caption rule to different views. The countdown wins when
     * the title is paywall_boost_watch_one_1 and premium is active or expired; only when neither
     * premium state holds does hasLikedYouQuota choose in_app_p_feature; anything else shows the
     * package's label.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                val item = items[position]
                val binding = (holder as ProPlanHolder).binding
                binding.avatar.setImageResource(item.iconRes)
                binding.label.setText(item.titleRes)
                val pFeature = binding.caption
                if (item.titleRes == R.string.paywall_boost_watch_one_1 && (homeViewModel.hasActivePremium() || homeViewModel.hasExpiredPremium())) {
                    startCountdown(pFeature, item)
                } else if (homeViewModel.hasLikedYouQuota() && item.titleRes == R.string.paywall_boost_watch_one_1) {
                    pFeature.setText(R.string.in_app_p_feature)
                } else {
                    pFeature.setText(item.label)
                }
            }

            1 -> {
                val item = items[position]
                val binding = (holder as PremiumPlanHolder).binding
                binding.icon.setImageResource(item.iconRes)
                binding.label.setText(item.titleRes)
                val basicFeature = binding.badgeText
                if (item.titleRes == R.string.paywall_boost_watch_one_1 && (homeViewModel.hasActivePremium() || homeViewModel.hasExpiredPremium())) {
                    startCountdown(basicFeature, item)
                } else if (homeViewModel.hasLikedYouQuota() && item.titleRes == R.string.paywall_boost_watch_one_1) {
                    basicFeature.setText(R.string.in_app_p_feature)
                } else {
                    basicFeature.setText(item.label)
                }
            }

            else -> {
                val item = items[position]
                val binding = (holder as BasicPlanHolder).binding
                binding.image.setImageResource(item.iconRes)
                binding.title.setText(item.titleRes)
                val instagramFeature = binding.subtitle
                if (item.titleRes == R.string.paywall_boost_watch_one_1 && (homeViewModel.hasActivePremium() || homeViewModel.hasExpiredPremium())) {
                    startCountdown(instagramFeature, item)
                } else if (homeViewModel.hasLikedYouQuota() && item.titleRes == R.string.paywall_boost_watch_one_1) {
                    instagramFeature.setText(R.string.in_app_p_feature)
                } else {
                    instagramFeature.setText(item.label)
                }
            }
        }
    }

    /**
     * An expired premium shows in_app_created_view and returns before any timer is touched.
     * Otherwise the timer is built once with boostedUntilTime minus now; a missing user or profile
     * counts as 0, giving a negative length. For example, boostedUntilTime 90,000 ms ahead gives a
     * 90-second timer. Later calls reuse that timer with its first TextView and length, and
     * start() runs it again from that full length.
     */
    fun startCountdown(createdView: TextView, pack: CounterPackage) {
        if (homeViewModel.hasExpiredPremium()) {
            createdView.text = createdView.context.getString(R.string.in_app_created_view)
            return
        }
        if (countDownTimer == null) {
            val user: UserModel? = homeViewModel.currentUser.value
            val boostedUntilTime = user?.profile?.boostedUntilTime ?: 0L
            val timeReserved = boostedUntilTime - System.currentTimeMillis()
            countDownTimer = PlanCountdownTimer(createdView, timeReserved)
        }
        countDownTimer?.start()
    }

    /**
     * Counts down in 1000 ms steps, writing the remainder as HH:MM:SS into targetHours; a zero or
     * negative length finishes at once.
     */
    class PlanCountdownTimer(val targetHours: TextView, millisInFuture: Long) : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Splits by subtracting whole units: 3,725,000 ms gives 1 hour, the 125,000 ms left
            // gives 2 minutes, the 5,000 ms left gives 5 seconds, shown as 01:02:05. Hours are not
            // capped, so 90,000,000 ms shows 25:00:00.
            val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            val mins = TimeUnit.MILLISECONDS.toMinutes(
                millisUntilFinished - TimeUnit.HOURS.toMillis(hours)
            )
            val secs = TimeUnit.MILLISECONDS.toSeconds(
                millisUntilFinished - TimeUnit.HOURS.toMillis(hours) - TimeUnit.MINUTES.toMillis(mins)
            )
            val remainingTimeText = String.format("%02d:%02d:%02d", hours, mins, secs)

            targetHours.text = remainingTimeText
        }

        /**
         * Shows the same in_app_created_view text that startCountdown uses for an expired premium.
         */
        override fun onFinish() {
            targetHours.text = targetHours.context.getString(R.string.in_app_created_view)
        }
    }
}
