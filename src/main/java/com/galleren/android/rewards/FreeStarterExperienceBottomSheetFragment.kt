/*
 * Bottom sheet that lists the benefits of a free starter reward and logs that the list was viewed.
 * It reads the current user from a HomeViewModel shared with the hosting RewardsActivity. It picks
 * per-gender amounts, builds a fixed list of nine RewardItem rows for RewardItemsAdapter, and
 * sends one analytics event to two trackers. The factory must be copied from the activity in
 * onAttach before the view model is first read.
 */
package com.galleren.android.rewards

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import analytics.PremiumFeature
import analytics.ProfileTaskType
import analytics.ClevertapEvents.resolvePremiumType
import analytics.ClevertapEvents.pushEvent

import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams

import app.home.viewmodel.HomeViewModel
import app.rewards.RewardItem
import app.rewards.RewardItemsAdapter
import app.util2.Gender

import app.binding.RecyclerActionBinding

import javax.inject.Inject

import timber.log.Timber

class FreeStarterExperienceBottomSheetFragment : BottomSheetDialogFragment() {

    // region variables
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so it returns the same instance the activity uses; the lambdas run
     * lazily on first access, and a host that is not a RewardsActivity fails with
     * ClassCastException.
     */
    private val viewModel: HomeViewModel by viewModels(
        ownerProducer = { activity as RewardsActivity },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: RecyclerActionBinding? = null
    // endregion

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before anything reads viewModel, because factoryProducer returns this field and
        // an unset lateinit would throw.
        viewModelFactory = (requireActivity() as RewardsActivity).viewModelFactory

        // Reading viewModel here forces its creation right after the factory is set.
        Timber.tag("VIEWMODEL").d(viewModel.toString())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {

            // Runs on each show, once the sheet view exists, so its behavior can be looked up.
            setOnShowListener { dialogInterface ->
                val bottomSheet = (dialogInterface as BottomSheetDialog)
                    .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                // Opens the sheet fully expanded instead of at its peek height; a missing sheet
                // view is skipped.
                bottomSheet?.let { BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RecyclerActionBinding.inflate(inflater)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // A null user, or one whose gender does not match, counts as not male, so the other-gender
        // values are used.
        val isMale = (viewModel.currentUser.value?.gender == Gender.MAN.value)

        // Benefits included in the reward
        val likesMessage = getString(R.string.free_starter_experience_bottom_likes_message,
            (if (isMale) 50 else 500).toString(),
            "12")

        // Male users see a count of "1"; all others see the unlimited text.
        val instachatsMessage: String = if (isMale) {
            getString(R.string.free_starter_experience_bottom_text, "1")
        } else {
            getString(R.string.unlimited)
        }
        val boostMessage: String = getString(R.string.boost_benefits_an, "1")
        val flightsMessage: String = getString(R.string.unlimited)

        val undoMessage: String = getString(R.string.unlimited)
        val likedYouMessage: String = getString(R.string.liked_you_benefits_male)
        // The argument here is the Int 6, while the other formatted messages pass strings.
        val photosMessage: String = getString(R.string.photo_benefits_an, 6)

        val callsMessage: String = getString(R.string.unlimited)
        val revealMessage: String = getString(R.string.all_revealed)

        val innerProductItems = listOf(
            RewardItem(R.drawable.ic_cards_24_dp,
                getString(R.string.premium_light_overview_likes),
                likesMessage),
            RewardItem(R.drawable.ic_instachat_24_dp,
                getString(R.string.instachats_string),
                instachatsMessage),
            RewardItem(R.drawable.ic_boost_24_dp,
                getString(R.string.boost),
                boostMessage),
            RewardItem(R.drawable.ic_plane_24_dp,
                getString(R.string.flights),
                flightsMessage),
            RewardItem(R.drawable.ic_undo_24_dp,
                getString(R.string.undo),
                undoMessage),
            RewardItem(R.drawable.ic_heart_24_dp,
                getString(R.string.liked_you),
                likedYouMessage),
            RewardItem(R.drawable.ic_photo_24_dp,
                getString(R.string.premium_light_overview_photos),
                photosMessage),
            RewardItem(R.drawable.ic_phone_24_dp,
                getString(R.string.calls_string),
                callsMessage),
            RewardItem(R.drawable.ic_eye_24_dp,
                getString(R.string.reveal_instachats_premium),
                revealMessage))

        val adapter = RewardItemsAdapter(innerProductItems)
        binding?.recyclerView?.adapter = adapter
        // The action button only dismisses the sheet.
        binding?.actionButton?.setOnClickListener {
            this.dismiss()
        }

        // Eventi di LOG
        val premiumType = resolvePremiumType(viewModel.currentUser.value)
        // Logged every time the view is created, so recreating the view logs the event again;
        // premiumType comes from the possibly null current user.
        logEnumEventWithParams(
            AnalyticsEvent.REWARD_INCLUDED_VIEW,
            mapOf(
                TrackingEvent.PREMIUM_TYPE.value to premiumType,
                TrackingEvent.REWARD_TYPE.value to PremiumFeature.PREMIUM_LIGHT.value,
                TrackingEvent.REWARD_SOURCE.value to ProfileTaskType.COMPLETE_YOUR_PROFILE.value
            )
        )
        // Sends the same event and the same three values to the second tracker under its own
        // property names.
        pushEvent(
            ClevertapEventEnum.REWARD_INCLUDED_VIEW,
            mapOf(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                ClevertapEventPropertyEnum.REWARD_TYPE.propertyName to PremiumFeature.PREMIUM_LIGHT.value,
                ClevertapEventPropertyEnum.REWARD_SOURCE.propertyName to ProfileTaskType.COMPLETE_YOUR_PROFILE.value
            )
        )

        return binding?.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy, since the
        // fragment can outlive its view.
        binding = null
    }


}
