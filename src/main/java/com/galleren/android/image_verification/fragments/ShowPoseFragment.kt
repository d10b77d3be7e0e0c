/*
 * Shows a sample pose image from the shared view model and asks for storage and camera permissions
 * before moving on to the verification screen. That move uses a shared-element transition on the
 * image. The secondary button requests the permissions with code 103, and
 * onRequestPermissionsResult navigates only when every needed grant is present. The result indices
 * depend on the order of storagePermissions. Back press finishes the whole activity through
 * finishWithResult instead of popping the back stack. The companion flag autoContinue makes the
 * next view creation start the permission request once, without a tap.
 */
package com.galleren.android.image_verification.fragments

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import androidx.transition.TransitionInflater
import app.guideline.DefaultActionHandler
import analytics.UnlockSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galleren.android.R
import com.galleren.android.home.fragments.ShadowBannedDialog
import com.galleren.android.image_verification.ImageVerificationActivity
import app.binding.DualButtonBinding
import di.ImageVerificationComponentImpl
import com.bumptech.glide.Glide
import app.log.Logs
import com.bumptech.glide.request.RequestOptions
import app.photos2.ManagePhotosSheet
import unnamed.LogHelper
import app.util2.DebounceClickListener
import app.util2.applyAppLocale
import app.imageverification.viewmodel.ImageVerificationViewModel

class ShowPoseFragment : Fragment(), DefaultActionHandler, ShadowBannedDialog.ShadowBannedDialogListener {

    /**
     * Every use below dereferences this with !!. performDefaultAction and navigateToNext are
     * therefore valid only while the view exists.
     */
    private var binding: DualButtonBinding? = null
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: ImageVerificationViewModel by viewModels(
        { activity as ImageVerificationActivity }
    ) { viewModelFactory }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        viewModelFactory = ((requireActivity() as ImageVerificationActivity).imageVerificationComponent
                as ImageVerificationComponentImpl).viewModelFactory

    }
    /**
     * Runs the primary button's own click listener, debounce included, so this path behaves
     * exactly like a tap.
     */
    override fun performDefaultAction() {
        binding!!.primaryButton.performClick()
    }
    /**
     * When UnlockSource.PROFILE.value is null, let skips the put, and the sheet gets arguments
     * without "opened_from".
     */
    override fun onShadowBannedDismissed() {
        val openedFromString = UnlockSource.PROFILE.value
        val sheet = ManagePhotosSheet()
        val args = Bundle()
        openedFromString?.let {
            args.putString("opened_from", it) }
        sheet.setArguments(args)
        sheet.show(childFragmentManager, "ProfileImageBottomSheet")
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Animates the pose image back into place when the user returns from the verification
        // screen.
        sharedElementReturnTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                (requireActivity() as ImageVerificationActivity).finishWithResult()
            }
        }
        // Binding the callback to this fragment's lifecycle means it intercepts back only while
        // this screen is active.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DualButtonBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The destination must use the same "poseTransition" name for the image to animate between the
     * two screens.
     */
    fun navigateToNext() {
        val extras = FragmentNavigatorExtras(
            binding!!.image to "poseTransition")
        findNavController().navigate(
            R.id.action_showPoseFragment_to_imageVerificationFragment,
            null, null, extras)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            103 -> {
                // The indices follow storagePermissions: 0 is read access, and 1 is camera on Q
                // and later or write access before Q. Before Q, index 2 is camera. For example, on
                // API 33 the list is [READ_MEDIA_IMAGES, CAMERA]. Both grants lead to navigation,
                // and index 2 is never read because the SDK check short-circuits. An empty array
                // means the request was cancelled.
                if (grantResults.isNotEmpty() &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                            || grantResults[2] == PackageManager.PERMISSION_GRANTED)) {
                    Logs.tag("debug")
                    Logs.debug("Permission Granted")
                    navigateToNext()
                }
                else {
                    Logs.tag("debug")
                    Logs.debug("Permission Denied")
                    // Denial leaves the user on this screen, and the message event is posted
                    // through a main-looper Handler.
                    LogHelper.postEvent(R.string.pleaseGiveCameraAccess, 1, Handler(Looper.getMainLooper()))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The spinner is the placeholder while randomImage loads. start() is required for it to
        // animate. Glide shows the fallback drawable when the model is null.
        val progressDrawable = CircularProgressDrawable(requireContext())
        progressDrawable.setColorSchemeColors(Color.WHITE)
        progressDrawable.strokeWidth = 5f
        progressDrawable.centerRadius = 30f
        progressDrawable.start()

        Glide.with(requireContext())
            .load(viewModel.randomImage)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .centerInside()
            .apply(
                RequestOptions().placeholder(progressDrawable).fallback(R.drawable.profile_placeholder)
            )
            .into(binding!!.image)


        // Debounced so a double tap cannot trigger two navigations. The click checks the shadow
        // ban and the permissions before opening the camera.
        binding!!.primaryButton.setOnClickListener(DebounceClickListener(androidx.navigation.ScreenClickDispatcher(this, 18)))

        // The prompt text depends on whether the view model is already processing.
        if (viewModel.processing) {
            binding!!.message.setText(R.string.takeAnotherSelfie)
        } else {
            binding!!.message.setText(R.string.tapToRetakeSelfie)
        }

        binding!!.icon.setOnClickListener(DebounceClickListener { findNavController().navigateUp() })
        // The result arrives in onRequestPermissionsResult under request code 103.
        binding!!.secondaryButton.setOnClickListener {
            requestPermissions(storagePermissionList.toTypedArray(), 103)
        }

        // The flag is cleared before the click, so the automatic permission request runs only once
        // per time the flag is set.
        if (autoContinue) {
            autoContinue = false
            binding!!.secondaryButton.performClick()
        }
    }

    companion object {
        // Read permission for images plus camera; write access is only needed before Android Q
        val storagePermissions: List<String> = run {
            val readPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Manifest.permission.READ_MEDIA_IMAGES
            }
            else {
                Manifest.permission.READ_EXTERNAL_STORAGE
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                listOf(readPermission, Manifest.permission.CAMERA)
            }
            else {
                listOf(readPermission, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
            }
        }
        /**
         * This is the same list instance under a second name. The secondary button reads it
         * through this name.
         */
        val storagePermissionList = storagePermissions
        /**
         * The flag lives in the companion, so it is shared by every instance of this fragment in
         * the process and is consumed in onViewCreated.
         */
        var autoContinue = false
    }
}
