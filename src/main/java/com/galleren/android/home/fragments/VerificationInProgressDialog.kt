/*
 * Shows a centred card from dialog_verification_in_progress with the verified badge image and a
 * button that dismisses it. The companion launcher creates a new instance under the tag
 * "VerificationInProgress" only when the given FragmentManager holds no fragment with that tag.
 * Repeated calls while one is present therefore add nothing.
 */
package com.galleren.android.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import app.binding.ButtonImageBinding
import com.bumptech.glide.Glide
import com.galleren.android.views.DuaButton
import com.galleren.android.R
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class VerificationInProgressDialog : DialogFragment() {
    private var binding: ButtonImageBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is created, using the same style as
        // VerifyYourProfileDialog.
        setStyle(STYLE_NO_TITLE, R.style.RewardDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_verification_in_progress, null, false)

        // Binds the required child views; fails with the id of the first one that is missing
        var missingId = R.id.confirmButton
        var inflated: ButtonImageBinding? = null
        // If a view is absent, the chain stops with missingId on that view's id. The description
        // and title are checked but not kept, and ButtonImageBinding takes the avatar first and
        // the root second.
        val actionButton = ViewBindings.findChildViewById<DuaButton>(view, missingId)
        if (actionButton != null) {
            missingId = R.id.description
            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                missingId = com.galleren.android.R.id.image
                val avatar = ViewBindings.findChildViewById<ImageView>(view, missingId)
                if (avatar != null) {
                    missingId = com.galleren.android.R.id.title
                    if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                        inflated = ButtonImageBinding(avatar, view as ConstraintLayout, actionButton)
                    }
                }
            }
        }
        binding = inflated ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        dialog?.apply {
            if (window != null) {
                window?.setBackgroundDrawableResource(R.drawable.rounded_dialog_24_dp)
                window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }

        // Glide is tied to the avatar view and loads a local drawable, center-cropped to the
        // view's bounds.
        Glide.with(binding!!.avatar).load(R.drawable.verified_profile_badge).transform(CenterCrop()).into(binding!!.avatar)

        binding!!.actionButton.setOnClickListener { dismiss() }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, nothing may use binding!! until onCreateView runs again.
        binding = null
    }

    companion object VerificationInProgressLauncher {
        const val DEFAULT_INT = 0

        fun show(manager: FragmentManager) {
            // Check if the dialog is already open
            if (manager.findFragmentByTag("VerificationInProgress") == null) {
                // The arguments bundle stays empty, and the tag passed to show is the key the
                // check above looks up.
                val args = Bundle()
                val dialog = VerificationInProgressDialog()
                dialog.setArguments(args)
                dialog.show(manager, "VerificationInProgress")
            }
        }
    }
}
