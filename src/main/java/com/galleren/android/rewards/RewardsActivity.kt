/*
 * Activity that hosts a reward prompt for completing the profile and acts as the listener for
 * GetRewardsFragment's two buttons. On creation it logs that the popup was shown to both the
 * analytics logger and CleverTap, with the same premium type, reward type and reward source.
 * Cancel just closes it, and complete-profile opens the profile editor and then closes it.
 */
package com.galleren.android.rewards

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import analytics.ClevertapEvents
import analytics.PremiumFeature
import analytics.ProfileTaskType
import analytics.UnlockEntryPoint
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import app.binding.RootLayoutBinding
import app.home.viewmodel.HomeViewModel
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import di.MultibindingComponent
import app.rewards.RewardsFactory
import app.log.Logs

class RewardsActivity : AppCompatActivity(), GetRewardsFragment.GetRewardsCompleteProfileListener {

    private var rewardsHelper: RewardsFactory? = null
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel:HomeViewModel by viewModels { viewModelFactory }

    private lateinit var binding: RootLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // viewModelFactory must be assigned before viewModel is first read, because the viewModels
        // delegate only calls its factory lambda on first access, which here is the debug log
        // before super.onCreate.
        rewardsHelper =  MultibindingComponent((application as DuaApplication).getServiceContainer().adapterFactory.component)
        viewModelFactory = rewardsHelper!!.viewModelFactory
        Logs.tag("VIEWMODEL")
        Logs.debug(viewModel.toString())

        super.onCreate(savedInstanceState)
        binding = RootLayoutBinding.inflate(layoutInflater)

        // Log analytics
        val premiumType = ClevertapEvents.resolvePremiumType(viewModel.user.value)
        logEnumEventWithParams(AnalyticsEvent.GET_REWARD_POPUP, mapOf(
            TrackingEvent.PREMIUM_TYPE.value to premiumType,
            TrackingEvent.REWARD_TYPE.value to PremiumFeature.PREMIUM_LIGHT.value,
            TrackingEvent.REWARD_SOURCE.value to ProfileTaskType.COMPLETE_YOUR_PROFILE.value
        ))

        // Log Clevertap Event
        ClevertapEvents.pushEvent(
            ClevertapEventEnum.GET_REWARD_POPUP,
            mapOf(
            ClevertapEventPropertyEnum.BILLING_AVAILABLE.propertyName to DuaApplication.getInstance().canShowBuyImpressions(),
            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
            ClevertapEventPropertyEnum.REWARD_TYPE.propertyName to PremiumFeature.PREMIUM_LIGHT.value,
            ClevertapEventPropertyEnum.REWARD_SOURCE.propertyName to ProfileTaskType.COMPLETE_YOUR_PROFILE.value
        ))

        setContentView(binding.root)
    }

    override fun onCancelClicked() {
        finish()
    }

    /**
     * The editor is tagged with the reward popup entry point, and finish() removes this screen so
     * Back from the editor does not return here.
     */
    override fun onCompleteProfileClicked() {
        startActivity(Intent(this, EditProfileActivity::class.java).apply {
            putExtra("edit_profile_source", UnlockEntryPoint.REWARD_POPUP.value)
        })
        finish()
    }
}
