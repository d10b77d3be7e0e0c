/*
 * Shows a bottom sheet offering a reward for watching ads, with a second button that only closes
 * it. onAttach gets the view-model factory from the HomeActivity component and takes the host
 * context as the reward listener. onCreateView then inflates and checks the layout, fills in the
 * image and title from the arguments, wires both buttons and logs a reward-popup impression to two
 * analytics sinks. The binding lives only between onCreateView and onDestroyView.
 */
package app.clicks2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.binding.CardRowButtonsBinding
import app.home.viewmodel.HomeViewModel
import app.util2.BindingAdapters
import analytics.ClevertapEvents
import analytics.PremiumFeature
import analytics.ProfileTaskType
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.galleren.android.views.DuaButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import di.MultibindingComponent

class WatchAdBottomSheetFragment : BottomSheetDialogFragment() {
    companion object {
        private const val KEY_IMAGE_URL = "image_url"
        private const val KEY_X_LIKES = "x_likes"
    }

    /**
     * Read lazily on first access, in onCreateView, and null when there are no arguments or the
     * key was never put.
     */
    private val imageUrl: String? by lazy { this.arguments?.getString(KEY_IMAGE_URL) }
    private val xLikes: String? by lazy { this.arguments?.getString(KEY_X_LIKES) }

    private var binding: CardRowButtonsBinding? = null
    var listener: WatchAdBottomSheetListener? = null

    /**
     * Assigned in onAttach. The viewModels delegate reads it only when viewModel is first used in
     * onCreateView, so it is set by then.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the hosting HomeActivity, so the sheet reads the activity's HomeViewModel and its
     * current user.
     */
    private val viewModel: HomeViewModel by viewModels(
        ownerProducer = { activity as HomeActivity },
        factoryProducer = { viewModelFactory }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the host to be a HomeActivity whose homeComponent implements
        // MultibindingComponent; otherwise the cast throws.
        val multibindingComponent = (requireActivity() as HomeActivity).homeComponent as MultibindingComponent
        viewModelFactory = multibindingComponent.viewModelFactory()
        // A host that does not implement the listener fails here at attach time with a message
        // naming the context, instead of failing when the button is clicked.
        try {
            this.listener = (context as WatchAdBottomSheetListener)
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement WatchAdBottomSheetListener")
        }
    }

    interface WatchAdBottomSheetListener {
        fun onRewardEarned()
    }

    /**
     * Installs SheetExpandListener on the dialog that super creates, so the sheet opens fully
     * expanded.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener(SheetExpandListener())
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.sheet_watch_ad, null, false)

        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each required child is looked up by ID. The first one that is missing aborts with a
        // NullPointerException naming its resource.
        val watchAdsButton = ViewBindings.findChildViewById<DuaButton>(view, R.id.watchAdsButton)
            ?: missingView(R.id.watchAdsButton)
        ViewBindings.findChildViewById<TextView>(view, com.galleren.android.R.id.description)
            ?: missingView(com.galleren.android.R.id.description)
        val divider = ViewBindings.findChildViewById<View>(view, R.id.sheet_watch_ad_divider)
            ?: missingView(R.id.sheet_watch_ad_divider)
        val image = ViewBindings.findChildViewById<ImageView>(view, com.galleren.android.R.id.image)
            ?: missingView(com.galleren.android.R.id.image)
        ViewBindings.findChildViewById<ImageView>(view, R.id.sheet_watch_ad_image_view)
            ?: missingView(R.id.sheet_watch_ad_image_view)
        val buyMoreButton = ViewBindings.findChildViewById<DuaButton>(view, R.id.buyMoreButton)
            ?: missingView(R.id.buyMoreButton)
        val title = ViewBindings.findChildViewById<TextView>(view, com.galleren.android.R.id.title)
            ?: missingView(com.galleren.android.R.id.title)
        // Holds the root and the found views until onDestroyView clears it.
        binding = CardRowButtonsBinding(view as ConstraintLayout, watchAdsButton, divider, image, buyMoreButton, title)

        // imageUrl is passed as it is, including null when the argument was not supplied.
        BindingAdapters.bindImageUrlCorner(image, imageUrl)
        title.text = getString(R.string.watch_ads_title, xLikes)
        // The reward is reported before dismissal. dismissAllowingStateLoss avoids the exception a
        // plain dismiss throws once the host state is saved.
        watchAdsButton.setOnClickListener {
            listener?.onRewardEarned()
            dismissAllowingStateLoss()
        }

        buyMoreButton.setOnClickListener {
            dismissAllowingStateLoss()
        }

        // Computed once so both events below report the same premium type. The community name is
        // null when there is no current user or no community info.
        val premiumType = ClevertapEvents.resolvePremiumType(viewModel.currentUser.value)
        logEnumEventWithParams(
            AnalyticsEvent.GET_REWARD_POPUP,
            mapOf(
                TrackingEvent.PREMIUM_TYPE.value to premiumType,
                TrackingEvent.REWARD_TYPE.value to PremiumFeature.IMPRESSION.value,
                TrackingEvent.REWARD_SOURCE.value to ProfileTaskType.WATCH_ADS.value,
                TrackingEvent.COMMUNITY.value to viewModel.currentUser.value?.communityInfo?.communityName,
            )
        )
        // Sends the same properties as the event above, plus whether buying impressions can be
        // shown.
        ClevertapEvents.pushEvent(
            ClevertapEventEnum.GET_REWARD_POPUP,
            mapOf(
                ClevertapEventPropertyEnum.BILLING_AVAILABLE.propertyName to DuaApplication.instance.canShowBuyImpressions(),
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                ClevertapEventPropertyEnum.REWARD_TYPE.propertyName to PremiumFeature.IMPRESSION.value,
                ClevertapEventPropertyEnum.REWARD_SOURCE.propertyName to ProfileTaskType.WATCH_ADS.value,
                ClevertapEventPropertyEnum.COMMUNITY.propertyName to viewModel.currentUser.value?.communityInfo?.communityName
            )
        )
        // binding was assigned just above, so this assertion cannot fail.
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so that the fragment, which can outlive its view, does not keep the destroyed
        // view hierarchy.
        binding = null
    }
}
