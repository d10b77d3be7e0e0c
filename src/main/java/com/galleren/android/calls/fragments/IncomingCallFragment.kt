/*
 * Shows an incoming-call screen for the call passed in the fragment arguments: caller picture,
 * name and a badge whose look follows the caller's badge2 status. For video calls a front-camera
 * preview is bound to this fragment's lifecycle once the camera provider is ready; for audio calls
 * a blurred copy of the caller picture is shown instead. Arguments are read in onCreate, and
 * onCreateView relies on the callModel and callType set there. A broadcast with action
 * "call_accepted_action" finishes the hosting CallActivity with a true result. View-bound state is
 * dropped in onDestroyView and the receiver is released in onDestroy.
 */
package com.galleren.android.calls.fragments

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galleren.android.R
import com.galleren.android.calls.CallActivity
import com.galleren.android.calls.models.CallType
import com.galleren.android.firebase.model.CallModel
import com.galleren.android.settings.fragments.Badge2Status

import app.featured.DispatchClickListener
import app.binding.CameraPreviewBinding
import app.home.viewmodel.HomeViewModel
import app.call.ui.IncomingCallObserver
import app.call.ui.ViewClickDispatcher
import app.calls.CallState
import jp.wasabeef.glide.transformations.BlurTransformation
import app.util2.BindingAdapters
import app.util2.toCdnUrl
import calls.viewmodel.coroutines.CallViewModel

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import timber.log.Timber

/**
 * Must be hosted by CallActivity, because onAttach, both view-model owners and the accept receiver
 * cast the activity to it.
 */
class IncomingCallFragment : Fragment() {

    /**
     * Copied from the hosting CallActivity in onAttach, which runs before either viewModels
     * delegate is first read.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private var binding: CameraPreviewBinding? = null
    /**
     * Scoped to the CallActivity, so anything else asking that activity for this type gets the
     * same instance.
     */
    private val homeViewModel: HomeViewModel by viewModels({ activity as CallActivity }) { viewModelFactory }
    /**
     * Kept as a Lazy rather than a delegate, so the view model is only created when onCreateView
     * reads value.
     */
    val callStateViewModel: Lazy<CallViewModel> = viewModels({ activity as CallActivity }) { viewModelFactory }
    /**
     * Only created in the PROCESSING badge branch; cancelled by the other branches and in
     * onDestroyView.
     */
    private var badgeAnimator: ObjectAnimator? = null

    private var callType: CallType? = null
    private var callModel: CallModel? = null
    private var callState: CallState = CallState.IDLE

    private var preview: Preview? = null
    private var camera: Camera? = null
    private var executor: ExecutorService? = null

    /**
     * Lazy so requireContext runs on first use, which is in onCreateView or onDestroyView, after
     * attach.
     */
    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    /**
     * Only logs the display rotation; registered for video calls and unregistered in
     * onDestroyView.
     */
    private val displayListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) {
            // view is null once the view is destroyed, and let then skips the log.
            view?.let { view ->
                Timber.tag("IncomingCallFragment").d("Rotation changed: ${view.display.rotation}")
            }
        }
        override fun onDisplayRemoved(displayId: Int) {}
    }

    val callAcceptedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            Timber.tag("IncomingCallFragment").d("onReceive: callAcceptedBroadcastReceiver")
            // The receiver unregisters itself before finishing, so it acts on at most one
            // broadcast.
            requireActivity().unregisterReceiver(this)
            (requireActivity() as CallActivity).finishWithResult(true)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = requireActivity() as CallActivity
        viewModelFactory = activity.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            callModel = arguments?.getParcelable<CallModel>("call_notification_data_key")
            // The !! throws if arguments exist but hold no call under this key. For example,
            // isVoiceCall true gives AUDIO_CALL and anything else gives VIDEO_CALL; with no
            // arguments callType stays null.
            callType = if (callModel!!.isVoiceCall) CallType.AUDIO_CALL else CallType.VIDEO_CALL
        }

        val intentFilter = IntentFilter()
        intentFilter.addAction("call_accepted_action")
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering this action to the receiver.
        ContextCompat.registerReceiver(
            requireActivity(),
            callAcceptedReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setup Layout
        binding = CameraPreviewBinding.inflate(inflater, null, false)

        // Show caller details on screen
        callModel?.let {
            // A null picture URL passes through as null, and toCdnUrl is only applied to a
            // non-null one.
            val pictureUrl = it.caller?.pictureUrl
            BindingAdapters.bindImageUrlCircle(binding!!.callerImage, pictureUrl)

            // Loads the same picture blurred with radius 3 into the background image, with the
            // placeholder shown while it loads.
            Glide.with(requireContext())
                .load(pictureUrl?.toCdnUrl())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions().transform(BlurTransformation(3)))
                .placeholder(R.drawable.caller_image_placeholder)
                .into(binding!!.gridIcon)

            // Update button icon and hint text based on video/audio call
            when (callType) {
                CallType.AUDIO_CALL -> {
                    binding!!.captureButton.setImageResource(R.drawable.ic_incoming_audio_call)
                    binding!!.hintText.text = getString(R.string.hint_text_incoming_call)
                    binding!!.gridIcon.visibility = View.VISIBLE
                    binding!!.previewView.visibility = View.GONE
                }
                CallType.VIDEO_CALL -> {
                    binding!!.captureButton.setImageResource(R.drawable.ic_incoming_video_call)
                    binding!!.hintText.text = getString(R.string.hint_text_incoming_video_call)
                    binding!!.gridIcon.visibility = View.GONE
                    binding!!.previewView.visibility = View.VISIBLE

                    // Setup camera
                    executor = Executors.newSingleThreadExecutor()
                    // A null handler delivers display callbacks on the calling thread's looper,
                    // here the main thread.
                    displayManager.registerDisplayListener(displayListener, null)
                    val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
                    // Runs on the main executor after the future completes, so get() returns at
                    // once instead of blocking.
                    cameraProviderFuture.addListener({
                        val cameraProvider = cameraProviderFuture.get()
                        bindPreview(cameraProvider)
                    }, ContextCompat.getMainExecutor(requireContext()))
                }
                else -> {
                    // do nothing
                }
            }

            // Caller name
            binding!!.statusText.text = it.caller?.name

            binding!!.closeButton.setOnClickListener(DispatchClickListener(1, this, it))
            binding!!.captureButton.setOnClickListener(ViewClickDispatcher(this, 0))

            // Load badge
            val badgeStatus = it.caller?.badge2

            val badgeApproved = binding!!.badgeApproved
            val badgeVerifying = binding!!.badgeProcessing

            // Matched against each Badge2Status entry's status value. Each branch sets alpha back
            // to 1 so a badge left faded by an earlier blink shows fully.
            when (badgeStatus) {
                Badge2Status.APPROVED.status -> {
                    badgeApproved.setImageDrawable(ContextCompat.getDrawable(badgeApproved.context, R.drawable.img_badge_provider_approved))
                    badgeApproved.visibility = View.VISIBLE
                    badgeVerifying.visibility = View.INVISIBLE
                    badgeApproved.alpha = 1f
                    badgeAnimator?.cancel()
                }

                Badge2Status.PROCESSING.status -> {
                    badgeApproved.setImageDrawable(ContextCompat.getDrawable(badgeApproved.context, R.drawable.img_badge_provider_approved))
                    badgeVerifying.setImageDrawable(ContextCompat.getDrawable(badgeVerifying.context, R.drawable.img_badge_provider_verifying))
                    badgeApproved.visibility = View.VISIBLE
                    badgeVerifying.visibility = View.VISIBLE
                    badgeApproved.alpha = 1f

                    // Blink the approved badge while verification is processing
                    badgeAnimator = ObjectAnimator.ofFloat(badgeApproved, "alpha", 1f, 0f).apply {
                        // One fade from 1 to 0 takes 800 ms and REVERSE fades back, so a full
                        // blink is 1.6 s, repeating until cancelled.
                        duration = 800
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.REVERSE
                        start()
                    }
                }

                Badge2Status.NOT_APPROVED.status -> {
                    badgeApproved.setImageDrawable(ContextCompat.getDrawable(badgeApproved.context, R.drawable.img_badge_provider_not_approved))
                    badgeApproved.visibility = View.VISIBLE
                    badgeVerifying.visibility = View.INVISIBLE
                    badgeApproved.alpha = 1f
                    badgeAnimator?.cancel()
                }

                // A NULL status shows the invisible badge image and hides the verifying badge.
                Badge2Status.NULL.status -> {
                    badgeVerifying.visibility = View.INVISIBLE
                    badgeApproved.alpha = 1f
                    badgeAnimator?.cancel()
                    badgeApproved.setImageDrawable(ContextCompat.getDrawable(badgeApproved.context, R.drawable.img_badge_provider_invisible))
                    badgeApproved.visibility = View.VISIBLE
                    badgeVerifying.visibility = View.INVISIBLE
                }

                else -> {
                    // Unknown status values are handled the same way as NULL.
                    badgeVerifying.visibility = View.INVISIBLE
                    badgeApproved.alpha = 1f
                    badgeAnimator?.cancel()
                    badgeApproved.setImageDrawable(ContextCompat.getDrawable(badgeApproved.context, R.drawable.img_badge_provider_invisible))
                    badgeApproved.visibility = View.VISIBLE
                    badgeVerifying.visibility = View.INVISIBLE
                }
            }
        }

        // Tied to the view lifecycle, so the observer stops receiving results once the view is
        // destroyed.
        callStateViewModel.value.endCallResult.observe(viewLifecycleOwner, IncomingCallObserver(this))

        return binding!!.root
    }

    private fun bindPreview(cameraProvider: ProcessCameraProvider) {
        // The provider future completes asynchronously and may finish after onDestroyView has
        // cleared the binding; the preview is then skipped.
        val currentBinding = binding ?: return
        val lensFacing = CameraSelector.LENS_FACING_FRONT

        val cameraPreview = Preview.Builder().build()
        preview = cameraPreview

        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()

        cameraPreview.setSurfaceProvider(currentBinding.previewView.surfaceProvider)

        // Clears any use cases already bound to this provider before binding the preview.
        cameraProvider.unbindAll()
        // Bound to the fragment's own lifecycle rather than the view lifecycle, so the camera
        // stops and closes with the fragment.
        camera = cameraProvider.bindToLifecycle(
            this,
            cameraSelector,
            cameraPreview,
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // onReceive may already have unregistered the receiver, and a second unregister throws.
        // The catch keeps that from failing onDestroy.
        try {
            requireActivity().unregisterReceiver(callAcceptedReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs for both call types, although the listener is only registered for video calls.
        displayManager.unregisterDisplayListener(displayListener)
        // The blink repeats forever, so it is cancelled here along with the view it animates.
        badgeAnimator?.cancel()
        badgeAnimator = null
        // Clearing the binding makes a late bindPreview callback return without touching the
        // destroyed view.
        binding = null
    }

    companion object {
        const val DEFAULT_INT: Int = 0
    }
}
