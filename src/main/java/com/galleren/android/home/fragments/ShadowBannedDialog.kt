/*
 * Shows a centred card from dialog_shadow_banned whose texts, analytics and click wiring depend on
 * its arguments. onAttach takes the listener from the parent fragment when "is_from_fragment" is
 * true, and otherwise from the host context. onCreateView binds views, styles the window and, for
 * "is_user_trying_to_verify", swaps the texts and sends two events. onViewCreated loads
 * "profile_image" and wires the title and close taps to the listener, while the action button
 * dismisses the dialog.
 */
package com.galleren.android.home.fragments

import unnamed.LogHelper
import unnamed.StringHelper
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.ButtonRowBinding
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.views.DuaButton
import com.galleren.android.R
import app.guideline.DefaultActionHandler
import utils.bindImageUrlCircleWithDrawable
import app.util2.setDebouncedClickListener

class ShadowBannedDialog : DialogFragment(), DefaultActionHandler {

    /**
     * Implemented by whoever receives the dismissal callback; GhostModeDialog requires the same
     * interface from its parent fragment.
     */
    interface ShadowBannedDialogListener {
        fun onShadowBannedDismissed()
    }

    private var binding: ButtonRowBinding? = null
    var listener: ShadowBannedDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = try {
            // A missing key gives false and missing arguments give null, so both fall back to the
            // context.
            if (arguments?.getBoolean("is_from_fragment") == true) {
                parentFragment as ShadowBannedDialogListener
            } else {
                context as ShadowBannedDialogListener
            }
        } catch (e: ClassCastException) {
            throw  ClassCastException("calling class must implement ShadowBannedDialogListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is already in place when DialogFragment builds the dialog.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ShadowBannedDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_shadow_banned, null, false)

        // Binds the required child views; fails with the id of the first one that is missing
        var missingId = R.id.dialog_shadow_banned_dua_button
        var inflated: ButtonRowBinding? = null
        // missingId always holds the id being searched, so a missing view is named below; the
        // title is checked but is not passed to ButtonRowBinding.
        val actionButton = ViewBindings.findChildViewById<DuaButton>(view, missingId)
        if (actionButton != null) {
            missingId = R.id.iconButton
            val closeBtn = ViewBindings.findChildViewById<ImageButton>(view, missingId)
            if (closeBtn != null) {
                missingId = R.id.description
                val description = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (description != null) {
                    missingId = com.galleren.android.R.id.image
                    val image = ViewBindings.findChildViewById<ImageView>(view, missingId)
                    if (image != null) {
                        missingId = R.id.dialog_shadow_banned_text_view
                        val seeGuidelinesTxt = ViewBindings.findChildViewById<TextView>(view, missingId)
                        if (seeGuidelinesTxt != null) {
                            missingId = com.galleren.android.R.id.title
                            if (ViewBindings.findChildViewById<TextView>(view, missingId) != null) {
                                inflated = ButtonRowBinding(view as ConstraintLayout, actionButton, closeBtn, description, image, seeGuidelinesTxt)
                            }
                        }
                    }
                }
            }
        }
        binding = inflated ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

        // The background and the no-title request are applied before the view returned here
        // becomes the window's content, which requestFeature needs.
        dialog?.apply {
            if (window != null) {
                window?.setBackgroundDrawableResource(R.drawable.rounded_dialog_24_dp)
                window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }

        // Only a true flag changes the texts and logs; the "premium_type" string, possibly null,
        // goes to both sendEvent and pushEvent under HIDEN_PROFILE.
        if(arguments?.getBoolean("is_user_trying_to_verify") == true) {
            binding!!.actionButton.setText(R.string.shadow_banned_action_button)
            binding!!.infoText.setText(R.string.shadow_banned_description)
            StringHelper.sendEvent(TrackingEvent.PREMIUM_TYPE.value, arguments?.getString("premium_type"), AnalyticsEvent.HIDEN_PROFILE)
            LogHelper.pushEvent(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName, arguments?.getString("premium_type"), ClevertapEventEnum.HIDEN_PROFILE)
        }

        // A plain click listener, unlike the debounced ones set in onViewCreated.
        binding!!.actionButton.setOnClickListener { dismiss() }

        return binding!!.root
    }

    override fun performDefaultAction() {
        // Must be called between onCreateView and onDestroyView, since binding!! throws otherwise.
        binding!!.actionButton.performClick()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments or without "profile_image", nothing is loaded and neither the title
        // nor the close button gets a listener.
        arguments?.let {
            val imageUrl = it.getString("profile_image")

            imageUrl?.let {
                binding!!.iconView.bindImageUrlCircleWithDrawable(it)

                // These taps notify the listener but do not dismiss, and the listener is null
                // after onDetach.
                binding!!.titleText.setDebouncedClickListener {
                    listener?.onShadowBannedDismissed()
                }

                binding!!.closeButton.setDebouncedClickListener {
                    listener?.onShadowBannedDismissed()
                }
            }


        }
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
