/*
 * Dialog that shows the outcome of an image verification. Its arguments supply the camera photo
 * URI, the pose URI and a submitted flag, and onCreateView binds the layout and fills it in one of
 * two modes. With the flag set, it shows an under-review message with only the photo. Otherwise it
 * sends verification-denied analytics and shows a failure message, tips, and the pose beside the
 * photo. The view model belongs to the hosting ImageVerificationActivity and is built by a factory
 * that onAttach fetches, so that factory must be set before viewModel is first read.
 */
package app.badge.dialog

import ads.ActionClickListener
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import app.binding.ImageVerificationBinding
import app.clicks2.ClickDispatcher
import com.bumptech.glide.Glide
import app.imageverification.viewmodel.ImageVerificationViewModel
import app.util2.dpToPxWithContext
import app.util2.toCdnUrl
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.views.DuaButton
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.StringHelper
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The host must be an ImageVerificationActivity: onAttach and the view model owner both cast the
 * activity to it, and any other host throws ClassCastException.
 */
class VerificationResultFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the !! reads in setViewsVisibility hold
     * only while the view exists.
     */
    private var binding: ImageVerificationBinding? = null

    /**
     * Assigned in onAttach; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The activity is the owner, so this instance is shared with the activity. The delegate is
     * lazy, so the factory is read only on first use, which happens in the denied branch of
     * onCreateView.
     */
    private val viewModel: ImageVerificationViewModel by viewModels(
            ownerProducer = { activity as ImageVerificationActivity },
            factoryProducer = { viewModelFactory })
    private lateinit var cameraUri: String
    private lateinit var poseUri: String
    /**
     * Selects the dialog's mode; it is false when the argument is absent, which gives the failure
     * layout.
     */
    private var verificationSubmitted = false

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Shows or hides the pose, tip and footer sections together; the under-review mode hides all
     * three.
     */
    private fun setViewsVisibility(visibility: Int) {
        binding!!.poseLayout.visibility = visibility;
        binding!!.tipLayout.visibility = visibility;
        binding!!.footerText.visibility = visibility;
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The factory comes from the activity's imageVerificationComponent.
        viewModelFactory = (requireActivity() as ImageVerificationActivity).imageVerificationComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing URI arguments become empty strings, so lateinit reads later do not throw.
        cameraUri = arguments?.getString("camera_image_uri") ?: ""
        poseUri = arguments?.getString("pose_uri") ?: ""
        verificationSubmitted = arguments?.getBoolean("verification_submitted") ?: false
        // Turning off cancelability keeps back presses from dismissing the dialog, so the action
        // button is the way out.
        isCancelable = false;
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = layoutInflater.inflate(R.layout.dialog_verification_result, null, false)
        // Every required child view must be present; viewId holds the one being looked up
        var viewId = R.id.dialog_verification_result_image_view
        // Lookups run in a fixed order and the block returns null at the first missing view, so
        // the exception reports only the first absent ID. Several views are checked only for
        // presence and are not passed to the binding.
        val binding = run bind@{
            if (ViewBindings.findChildViewById<ImageView>(view, viewId) == null) return@bind null
            viewId = R.id.dialog_verification_result_image_view_2
            if (ViewBindings.findChildViewById<ImageView>(view, viewId) == null) return@bind null
            viewId = R.id.dialog_verification_result_image_view_3
            val cameraImage = ViewBindings.findChildViewById<ImageView>(view, viewId) ?: return@bind null
            viewId = R.id.common_actionButton
            val actionButton = ViewBindings.findChildViewById<DuaButton>(view, viewId) ?: return@bind null
            viewId = R.id.description
            val descriptionText = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@bind null
            viewId = R.id.image
            val resultImage = ViewBindings.findChildViewById<ImageView>(view, viewId) ?: return@bind null
            viewId = R.id.dialog_verification_result_image_view_4
            val poseImage = ViewBindings.findChildViewById<ImageView>(view, viewId) ?: return@bind null
            viewId = R.id.dialog_verification_result_linear_layout
            val poseLayout = ViewBindings.findChildViewById<LinearLayout>(view, viewId) ?: return@bind null
            viewId = R.id.dialog_verification_result_text_view
            val tipOneText = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@bind null
            viewId = R.id.dialog_verification_result_linear_layout_2
            val tipLayout = ViewBindings.findChildViewById<LinearLayout>(view, viewId) ?: return@bind null
            viewId = R.id.dialog_verification_result_text_view_2
            val tipTwoText = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@bind null
            viewId = R.id.title
            val titleText = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@bind null
            viewId = R.id.dialog_verification_result_linear_layout_3
            if (ViewBindings.findChildViewById<LinearLayout>(view, viewId) == null) return@bind null
            viewId = R.id.dialog_verification_result_text_view_3
            val footerText = ViewBindings.findChildViewById<TextView>(view, viewId) ?: return@bind null
            viewId = R.id.dialog_verification_result_linear_layout_4
            if (ViewBindings.findChildViewById<LinearLayout>(view, viewId) == null) return@bind null
            viewId = R.id.dialog_verification_result_linear_layout_5
            if (ViewBindings.findChildViewById<LinearLayout>(view, viewId) == null) return@bind null
            // The root is cast to ConstraintLayout, and the views must be passed in the order the
            // binding's constructor expects.
            ImageVerificationBinding(view as ConstraintLayout, cameraImage, actionButton, descriptionText,
                    resultImage, poseImage, poseLayout, tipOneText, tipLayout, tipTwoText, titleText, footerText)
        } ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        // The local val shadows the field for the rest of this method, so the code below works
        // with a non-null binding.
        this.binding = binding
        // The window is null when the fragment is not shown as a dialog, and then the background
        // and title setup are skipped. requestFeature has to run before the dialog's content is
        // set, which DialogFragment does after onCreateView returns.
        val windowParent = dialog?.window
        if (windowParent != null) {
            windowParent.setBackgroundDrawableResource(R.drawable.safe_area_background)
            windowParent.requestFeature(Window.FEATURE_NO_TITLE)
        }

        // One radius, worked out from 20 dp, rounds the corners in both modes.
        val radius = requireContext().dpToPxWithContext(20.0F)
        if (verificationSubmitted) {
            setViewsVisibility(View.GONE);
            binding.actionButton.text = getString(R.string.got_it)
            binding.titleText.text = getString(R.string.verification_under_review)
            // The description string is formatted with the app name as its argument.
            binding.descriptionText.text = getString(R.string.established_verify_description, getString(R.string.app_name))
            // Both modes pass 11 with this fragment, but to different listener classes:
            // ActionClickListener here and ClickDispatcher in the failure mode.
            binding.actionButton.setOnClickListener(ActionClickListener(this, 11))
            // In the under-review mode the photo fills resultImage with all four corners rounded,
            // and the pose is not loaded.
            Glide.with(requireContext())
                    .load(cameraUri)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(MultiTransformation(CenterCrop(),
                            RoundedCorners(radius.toInt())))
                    .into(binding.resultImage)
        } else {
            // The premium type comes from the view model's current user and goes to both analytics
            // paths with the same value. Reading viewModel here is the first access that needs the
            // factory.
            val premiumType = ClevertapEvents.resolvePremiumType(viewModel.currentUser.value)
            StringHelper.sendEvent(TrackingEvent.PREMIUM_TYPE.value, premiumType, AnalyticsEvent.VERIFICATION_DENIED)
            ClevertapEvents.pushEvent(ClevertapEventEnum.VERIFICATION_DENIED,
                    mapOf(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType))
            setViewsVisibility(View.VISIBLE);
            binding.actionButton.text = getString(R.string.try_again_cta)
            binding.titleText.text = getString(R.string.verification_failed)
            binding.descriptionText.text = getString(R.string.verification_failed_text)
            binding.tipOneText.text = getString(R.string.verification_tip_one)
            binding.tipTwoText.text = getString(R.string.verification_tip_two)
            binding.actionButton.setOnClickListener(ClickDispatcher(this, 11))
            // The pose is loaded through toCdnUrl while the camera photo is loaded as given.
            // GranularRoundedCorners takes top-left, top-right, bottom-right, bottom-left, so here
            // the pose gets rounded left corners.
            Glide.with(requireContext())
                    .load(poseUri.toCdnUrl())
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(MultiTransformation(CenterCrop(),
                            GranularRoundedCorners(
                                    radius,
                                    0.0F,
                                    0.0F,
                                    radius)))
                    .into(binding.poseImage)

            // The photo gets rounded right corners, the mirror of the pose, so the two images side
            // by side form one shape rounded at its outer corners.
            Glide.with(requireContext())
                    .load(cameraUri)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .transform(MultiTransformation(CenterCrop(),
                            GranularRoundedCorners(
                                    0.0F,
                                    radius,
                                    radius,
                                    0.0F)))
                    .into(binding.cameraImage)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views, since the fragment instance can outlive its
        // view.
        binding = null
    }
}
