/*
 * Shows a front-camera preview beside the reference pose image and reacts to the upload outcome.
 * It shares the activity's ImageVerificationViewModel, which supplies the image URL, the current
 * user, upload progress and the verification result. onAttach must set the factory before the view
 * model is first read. onViewCreated then loads the pose image, which releases the postponed enter
 * transition, and binds CameraX asynchronously once the provider is ready. When the result
 * arrives, it sends an analytics event and shows VerificationResultFragment. onDestroyView
 * unregisters the display listener and drops camera and binding references.
 */
package com.galleren.android.image_verification.fragments

import android.content.Context
import android.graphics.drawable.Drawable
import android.hardware.display.DisplayManager
import android.media.MediaActionSound
import android.net.Uri

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ScreenClickDispatcher
import androidx.transition.TransitionInflater
import analytics.ClevertapEvents
import app.badge.dialog.VerificationResultFragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galleren.android.R
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.image_verification.models.ImageVerificationSubmitResponse
import com.galleren.android.settings.fragments.Badge2Status
import app.binding.CameraBinding
import app.call.ui.ViewClickDispatcher
import app.clicks2.ClickDispatcher2
import app.dialogs.LoadingDialog
import com.bumptech.glide.Glide
import timber.log.Timber
import app.util2.applyAppLocale
import app.util2.dpToPxWithContext
import app.imageverification.viewmodel.ImageVerificationViewModel
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CameraImageVerificationFragment : Fragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so this returns the same instance the activity seeded in its
     * onCreate rather than a fresh one.
     */
    val viewModel: ImageVerificationViewModel by viewModels(
        ownerProducer = { activity as ImageVerificationActivity },
        factoryProducer = { viewModelFactory }
    )

    /**
     * Both are assigned in onViewCreated, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraExecutor: ExecutorService
    lateinit var outputDirectory: File

    /**
     * Lazy because requireContext only works once the fragment is attached. The first use is in
     * onViewCreated.
     */
    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    var loadingDialog: LoadingDialog? = null

    var isCapturing: Boolean = false

    /**
     * Non-null only between onCreateView and onDestroyView. The camera listener checks this before
     * binding.
     */
    var binding: CameraBinding? = null

    private var cameraProvider: ProcessCameraProvider? = null
    var imageCapture: ImageCapture? = null
    private var preview: Preview? = null
    var camera: Camera? = null

    // The last saved photo, set on the main thread once the capture is written.
    var realPhotoUri: Uri? = null

    /**
     * Plays the system camera shutter click.
     */
    fun playShutterSound() {
        MediaActionSound().play(MediaActionSound.SHUTTER_CLICK)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        context.applyAppLocale()

        // This has to come before the viewModel access in the log below, because that access
        // creates the view model through factoryProducer, which reads this lateinit.
        viewModelFactory = (requireActivity() as ImageVerificationActivity).imageVerificationComponent.viewModelFactory

        Timber.tag("IMAGEVIEWMODEL").d("CameraFragment $viewModel")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The transition waits for the Glide load of the pose image. Both the failure and success
        // callbacks start it, so it is released either way.
        postponeEnterTransition()

        sharedElementEnterTransition = TransitionInflater.from(requireContext())
            .inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return CameraBinding.inflate(inflater).let {
            binding = it

            it.root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Pairs with the registration in onViewCreated, so rotation callbacks stop once the view
        // is gone.
        displayManager.unregisterDisplayListener(displayListener)

        loadingDialog = null
        preview = null
        camera = null
        cameraProvider = null
        imageCapture = null

        binding = null
    }

    /**
     * Binds the preview and the capture use cases to the front camera for the view's lifecycle.
     */
    private fun bindCameraUseCases() {
        preview = Preview.Builder().build()
        imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .build()
        // Removes any use cases bound earlier so rebinding after a provider callback does not fail
        // on the camera. This relies on cameraProvider and binding being non-null, which the
        // provider listener ensures before calling here.
        cameraProvider!!.unbindAll()
        // Binding to viewLifecycleOwner stops the camera when the view is destroyed, not when the
        // fragment is.
        camera = cameraProvider!!.bindToLifecycle(
            viewLifecycleOwner, CameraSelector.DEFAULT_FRONT_CAMERA, preview, imageCapture
        )
        preview!!.setSurfaceProvider(binding!!.previewView.surfaceProvider)
    }

    private val displayListener = object : DisplayManager.DisplayListener {
        // Returns Unit when the view is gone. Otherwise it copies the current display rotation
        // into imageCapture so captured images match the screen orientation.
        override fun onDisplayChanged(displayId: Int) = view?.run {
            Timber.tag("CameraImageVerification").d("Rotation changed: ${display?.rotation}")

            display?.rotation?.let { rotation -> imageCapture?.targetRotation = rotation }

            Unit
        } ?: Unit

        override fun onDisplayAdded(displayId: Int) = Unit
        override fun onDisplayRemoved(displayId: Int) = Unit
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadingDialog = context?.let { LoadingDialog(it) }

        cameraExecutor = Executors.newSingleThreadExecutor()

        // A null handler delivers callbacks on the calling thread's looper, here the main thread.
        displayManager.registerDisplayListener(displayListener, null)

        val requireContext = requireContext()

        // Prefer an app-named folder on external media, else fall back to internal files
        val appContext = requireContext.applicationContext
        // externalMediaDirs can be empty or hold a null entry. If the app-named folder cannot be
        // created, the exists check falls back to internal filesDir.
        val mediaDir = requireContext.externalMediaDirs.firstOrNull()?.let {
            File(it, appContext.resources.getString(R.string.app_name)).apply { mkdirs() }
        }
        outputDirectory = if (mediaDir != null && mediaDir.exists()) mediaDir else appContext.filesDir

        Glide
            .with(requireContext)
            .load(viewModel.randomImage)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Posting defers the transition start to the view's message queue instead of
                    // running it inside Glide's callback.
                    view.post { startPostponedEnterTransition() }

                    // Returning false lets Glide continue its normal handling, so the error or the
                    // loaded drawable still reaches the overlay target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    view.post { startPostponedEnterTransition() }

                    return false
                }

            })
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .transform(CenterCrop(), RoundedCorners(requireContext.dpToPxWithContext(8f).toInt()))
            .into(binding!!.overlayView)

        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext)

        // The listener runs on the main executor. The view may already be destroyed when the
        // provider becomes ready, hence the binding check.
        cameraProviderFuture.addListener({
            if (binding == null) return@addListener
            cameraProvider = cameraProviderFuture.get()
            bindCameraUseCases()
        }, ContextCompat.getMainExecutor(requireContext))

        // The shutter takes the picture, the torch button toggles the flash, the other one closes.
        binding!!.closeButton.setOnClickListener(ScreenClickDispatcher(this, 17))
        binding!!.switchButton.setOnClickListener(ViewClickDispatcher(this, 15))
        binding!!.flashButton.setOnClickListener(ClickDispatcher2(this, 15))

        // Only -1 is handled: it dismisses the loading dialog, and every other progress value is
        // ignored.
        viewModel.uploadProgress.observe(viewLifecycleOwner) { progress ->
            when {
                progress == -1 -> loadingDialog?.dismiss()
            }
        }

        // Null results are skipped. Each non-null result sends the submission event and dismisses
        // the loading dialog before building the dialog arguments.
        viewModel.verificationResult.observe(viewLifecycleOwner) { result: ImageVerificationSubmitResponse? ->
            result?.let { imageResult ->
                val eventSourceValue = requireActivity()
                    .intent
                    .getStringExtra("event_source_value") ?: ""

                ClevertapEvents.sendVerificationSubmittedEvent(viewModel.currentUser.value, eventSourceValue)
                loadingDialog?.dismiss()

                // The bundle is null when there is no current user or the profile has no picture
                // URL, and then no result dialog is shown.
                val bundle = when (val localUser = viewModel.currentUser.value) {
                    null -> null
                    else -> {
                        when (val pictureUrl = localUser.profile?.pictureUrl) {
                            null -> null
                            else -> {
                                val cameraImage = imageResult.image

                                // verification_submitted is true only when the returned status
                                // equals Badge2Status.PROCESSING's status.
                                val isProcessing = imageResult.status == Badge2Status.PROCESSING.status

                                bundleOf(
                                    "pose_uri" to pictureUrl,
                                    "camera_image_uri" to cameraImage,
                                    "verification_submitted" to isProcessing
                                )
                            }
                        }
                    }
                }

                val dialog = bundle?.let { VerificationResultFragment().apply { arguments = it } }

                // Shown through childFragmentManager, so the dialog belongs to this fragment.
                dialog?.show(childFragmentManager, "imageSubmittedDialog")
            }
        }
    }
}
