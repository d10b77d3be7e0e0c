/*
 * Shows a celebration card that closes on its button. Each time its view is built, it reports a
 * REWARDED_POPUP event, carrying a premium-light reward from completing the profile, both through
 * logEnumEventWithParams and to CleverTap. It reads the user from the HomeViewModel owned by
 * HomeActivity, which is created through the activity component's factory. onAttach must therefore
 * set that factory before anything touches viewModel.
 */
package app.rewards

import com.galleren.android.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.CardActionBinding
import app.home.viewmodel.HomeViewModel
import app.user.coroutines.DuaAccount
import analytics.PremiumFeature
import analytics.ProfileTaskType
import analytics.ClevertapEvents.pushEvent
import analytics.ClevertapEvents.resolvePremiumType
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import app.log.Logs
import com.bumptech.glide.Glide
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import di.MultibindingComponent
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class RewardedPopupDialog : DialogFragment() {
    private var binding: CardActionBinding? = null

    /**
     * Scoped to the activity, so this dialog gets the same HomeViewModel instance as HomeActivity.
     * The factory lambda runs only on first access and reads the lateinit field below.
     */
    private val viewModel: HomeViewModel by viewModels({ activity as HomeActivity }) { viewModelFactory }

    private lateinit var viewModelFactory: ViewModelProvider.Factory
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Hosting this dialog anywhere but HomeActivity, or a homeComponent that is not a
        // MultibindingComponent, fails these casts with ClassCastException.
        val homeActivity = requireActivity() as HomeActivity
        homeActivity.apply {
            val component = homeComponent as MultibindingComponent
            viewModelFactory = component.viewModelFactory
        }

        // Reading viewModel here creates it right after the factory is set and logs the instance
        // under the "VIEWMODEL" tag.
        Logs.broadcaster.apply {
            tag("VIEWMODEL")
            debug(viewModel.toString())

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.RewardDialogStyle)
        DuaAccount.isDeleting = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CardActionBinding.inflate(inflater).apply {
            if (dialog != null && dialog?.window != null) {
                dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_dialog_24_dp)
                dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }

            // The icon shows a fixed celebration image, centre-cropped by Glide; the button only
            // dismisses the dialog.
            Glide.with(iconImage)
                .load(R.drawable.celebration_image)
                .transform(CenterCrop())
                .into(iconImage)
            actionButton.setOnClickListener {
                dismiss()
            }

            // currentUser.value is read once, at view creation, so resolvePremiumType gets
            // whatever the LiveData holds at that moment.
            val premiumType = resolvePremiumType(viewModel.currentUser.value)

            // Both events carry the same premium type, reward type and source. Both are sent every
            // time onCreateView runs, including when the view is recreated.
            logEnumEventWithParams(
                eventName = AnalyticsEvent.REWARDED_POPUP,
                params = mapOf(
                    TrackingEvent.PREMIUM_TYPE.value to premiumType,
                    TrackingEvent.REWARD_TYPE.value to PremiumFeature.PREMIUM_LIGHT.value,
                    TrackingEvent.REWARD_SOURCE.value to ProfileTaskType.COMPLETE_YOUR_PROFILE.value
                )
            )

            pushEvent(
                ClevertapEventEnum.REWARDED_POPUP, mapOf<String, Any?>(
                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                    ClevertapEventPropertyEnum.REWARD_TYPE.propertyName to PremiumFeature.PREMIUM_LIGHT.value,
                    ClevertapEventPropertyEnum.REWARD_SOURCE.propertyName to ProfileTaskType.COMPLETE_YOUR_PROFILE.value,
                )
            )
        }

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is gone, so the fragment holds no views until the next
        // onCreateView.
        binding = null
    }
}
