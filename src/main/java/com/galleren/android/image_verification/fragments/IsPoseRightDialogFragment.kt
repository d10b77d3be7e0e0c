/*
 * Shows the pose reference image and the camera photo in a dialog that back press cannot dismiss,
 * as two halves of one card that is rounded only on its outer corners. The URIs for both images
 * come from the fragment arguments in onCreate, before onCreateView hands them to Glide. The view
 * model is scoped to the hosting ImageVerificationActivity, so this dialog shares its state with
 * the other verification screens. The factory for it comes from the activity's component in
 * onAttach, which must run before viewModel is first read.
 */
package com.galleren.android.image_verification.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.galleren.android.R
import com.galleren.android.image_verification.ImageVerificationActivity
import app.binding.ProfileCardBinding
import app.call.ui.ViewClickDispatcher
import app.clicks2.ClickDispatcher2

import di.ImageVerificationComponentImpl
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import app.util2.applyAppLocale
import app.util2.dpToPxWithContext
import app.imageverification.viewmodel.ImageVerificationViewModel

class IsPoseRightDialogFragment : DialogFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the dialog does not
     * keep its views after they are destroyed.
     */
    private var binding: ProfileCardBinding? = null

    /**
     * The owner lambda returns the activity, so every fragment of that activity gets the same
     * instance. The factory lambda is evaluated lazily, so the first access must follow onAttach.
     */
    val viewModel: ImageVerificationViewModel by viewModels(
        { activity as ImageVerificationActivity }
    ) { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Missing argument keys become an empty string, so reading these lateinit fields never throws
     * UninitializedPropertyAccessException.
     */
    lateinit var cameraUri: String
    lateinit var poseUri: String

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Throws ClassCastException if the dialog is hosted by any other activity or component
        // type.
        viewModelFactory = ((requireActivity() as ImageVerificationActivity).imageVerificationComponent
                as ImageVerificationComponentImpl).viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraUri = arguments?.getString("camera_image_uri") ?: ""
        poseUri = arguments?.getString("pose_uri") ?: ""
        // Turns off dismissal by back press. The next line also blocks dismissal from an outside
        // touch, so the dialog closes only through its own handling.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = ProfileCardBinding.inflate(layoutInflater)
        this.binding = binding

        // requestFeature has to run before the dialog window's content is set, which is why the
        // window is styled here, while the view is still being created.
        if (dialog?.window != null) {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.dialog_style)
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        // One radius is used for both images so that the curves at the outer corners match.
        val corner = requireContext().dpToPxWithContext(20f)

        // GranularRoundedCorners takes corners in the order top-left, top-right, bottom-right,
        // bottom-left, so the pose image is rounded on its left side only. CenterCrop runs first,
        // so the rounding is applied to the cropped bitmap.
        Glide.with(requireContext())
            .load(poseUri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    GranularRoundedCorners(
                        corner,
                        0f,
                        0f,
                        corner
                    )
                )
            ).into(binding.avatar)

        // This mirrors the pose image: only the right-hand corners are rounded, so the two images
        // together read as one card.
        Glide.with(requireContext())
            .load(cameraUri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    GranularRoundedCorners(
                        0f,
                        corner,
                        corner,
                        0f
                    )
                )
            ).into(binding.badge)


        // Confirm sends the photo for verification; retake clears it and returns to the camera.
        binding.actionButton.setOnClickListener(ClickDispatcher2(this, 16))
        binding.nameText.setOnClickListener(ViewClickDispatcher(this, 16))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, because the fragment can outlive its view.
        binding = null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
