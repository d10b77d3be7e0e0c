/*
 * Shows a verification prompt with the verified badge, one action button, and a title and
 * description chosen by the feature it was opened from. The launcher stores the feature and an
 * optional analytics source in the arguments. onCreate resolves the listener from the parent
 * fragment, or from the activity when there is none, and reads the feature back. Tapping the
 * button reports both values to the listener and then dismisses the dialog.
 */
package com.galleren.android.home.fragments

import com.galleren.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.binding.DescriptionItemBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

class VerifyYourProfileDialog : DialogFragment() {

    interface VerifyYourProfileDialogListener {
        fun onOptionSelected(openedFrom: VerifyYourProfileOpenedFrom, analyticsEventFrom: String?)
    }

    private var binding: DescriptionItemBinding? = null
    var openedFrom: VerifyYourProfileOpenedFrom? = null

    var listener: VerifyYourProfileDialogListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStyle(STYLE_NO_TITLE, R.style.RewardDialogStyle)

        // A parent fragment takes precedence even if it lacks the interface; in that case the cast
        // fails and the ClassCastException is rethrown.
        listener = try {
            (if (parentFragment != null) parentFragment else activity) as VerifyYourProfileDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement VerifyYourProfileDialogListener")
        }

        // as? leaves openedFrom null, instead of throwing, when the argument is absent or is not
        // this enum type.
        openedFrom = arguments?.getSerializable("opened_from") as? VerifyYourProfileOpenedFrom
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent; the binding provides titleText, descriptionText, imageView
        // and actionButton used below.
        binding = DescriptionItemBinding.bind(inflater.inflate(R.layout.dialog_verify_your_profile, null, false))

        dialog?.apply {
            if (window != null) {
                window?.setBackgroundDrawableResource(R.drawable.rounded_dialog_24_dp)
                window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        }

        Glide.with(binding!!.imageView).load(R.drawable.verified_profile_badge).transform(CenterCrop()).into(binding!!.imageView)

        binding!!.actionButton.setOnClickListener {
            // The listener is called before dismiss, and the analytics source is null when the
            // launcher was given none.
            listener?.onOptionSelected(openedFrom!!, arguments?.getString("ANALYTICS_EVENT_FROM"))
            dismiss()
        }

        val titleResId: Int
        val descriptionResId: Int

        // Maps each feature to its numbered strings: BOOST uses title_1 and description_1, CALLS
        // uses _2, INSTACHAT uses _3 and LIKED_YOU uses _4. A null openedFrom falls to else, with
        // 0 for both.
        when (openedFrom) {
            VerifyYourProfileOpenedFrom.BOOST -> {
                titleResId = R.string.verify_your_profile_title_1
                descriptionResId = R.string.verify_your_profile_description_1
            }
            VerifyYourProfileOpenedFrom.INSTACHAT -> {
                titleResId = R.string.verify_your_profile_title_3
                descriptionResId = R.string.verify_your_profile_description_3
            }
            VerifyYourProfileOpenedFrom.CALLS -> {
                titleResId = R.string.verify_your_profile_title_2
                descriptionResId = R.string.verify_your_profile_description_2
            }
            VerifyYourProfileOpenedFrom.LIKED_YOU -> {
                titleResId = R.string.verify_your_profile_title_4
                descriptionResId = R.string.verify_your_profile_description_4
            }
            else -> {
                descriptionResId = 0
                titleResId = descriptionResId
            }
        }

        binding!!.titleText.setText(titleResId)
        binding!!.descriptionText.setText(descriptionResId)

        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared in onDestroy rather than onDetach, matching its assignment in onCreate.
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    enum class VerifyYourProfileOpenedFrom {
        INSTACHAT,
        BOOST,
        CALLS,
        LIKED_YOU
    }

    companion object VerifyYourProfileDialogLauncher {
        const val DEFAULT_INT = 0

        /**
         * For example, show(manager, CALLS) stores only "opened_from", so the dialog shows the _2
         * strings and a tap calls onOptionSelected(CALLS, null). A second call while the tag is
         * present does nothing.
         */
        fun show(manager: FragmentManager, openedFrom: VerifyYourProfileOpenedFrom, analyticsEventFrom: String? = null) {
            // Check if the dialog is already open
            if (manager.findFragmentByTag("VerifyYourProfileDialog") == null) {
                val args = Bundle()
                args.putSerializable("opened_from", openedFrom)
                if (analyticsEventFrom != null)
                    args.putString("ANALYTICS_EVENT_FROM", analyticsEventFrom)

                val dialog = VerifyYourProfileDialog()
                dialog.arguments = args
                dialog.show(manager, "VerifyYourProfileDialog")
            }
        }
    }

}
