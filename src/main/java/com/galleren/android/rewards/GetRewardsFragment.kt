/*
 * Shows an image with cancel and OK actions and forwards each tap to the host, which must
 * implement GetRewardsCompleteProfileListener.
 */
package com.galleren.android.rewards

import com.galleren.android.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import app.binding.ScrollActionBinding

class GetRewardsFragment : Fragment() {

    // region variables
    private var binding: ScrollActionBinding? = null
    /**
     * Set in onCreate and cleared in onDestroy, so it outlives the view but not the fragment.
     */
    private var listener: GetRewardsCompleteProfileListener? = null
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Any host context that does not implement the listener makes creation fail with a
            // ClassCastException.
            listener = context as GetRewardsCompleteProfileListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement VerifyYourProfileDialogListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = ScrollActionBinding.inflate(inflater)

        // The binding was assigned just above, so the !! cannot fail here.
        Glide.with(binding!!.iconView)
                .load(R.drawable.get_rewards_image)
                .centerCrop()
                .into(binding!!.iconView)

        binding?.cancelButton?.setOnClickListener { listener?.onCancelClicked() }
        binding?.okButton?.setOnClickListener { listener?.onCompleteProfileClicked() }
        // Tapping the message text acts the same as the OK button.
        binding?.messageText?.setOnClickListener {
            listener?.onCompleteProfileClicked()
        }

        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here, earlier than the listener, because the view can be destroyed while the
        // fragment lives on.
        binding = null
    }

    interface GetRewardsCompleteProfileListener {
        fun onCompleteProfileClicked()
        fun onCancelClicked()
    }
}
