/*
 * Shows a report card for the user passed in its arguments, and routes the profile and accept
 * buttons to two dispatchers, each wrapped in DebounceClickListener.
 */
package com.galleren.android.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.DialogReportCardBinding
import app.call.ui.ViewClickDispatcher
import app.clicks2.ClickDispatcher2
import app.util2.DebounceClickListener
import com.galleren.android.home.models.RecommendedUserModel

/**
 * Report card of a user. Both actions go to the parent fragment, which must implement
 * ReportCardListener, and close the dialog.
 */
class ReportCardDialogFragment : DialogFragment() {

    interface ReportCardListener {
        fun onAcceptClicked(user: RecommendedUserModel)
        fun onProfileClicked(user: RecommendedUserModel)
    }

    /**
     * The reported user, passed in the arguments under USER_MODEL.
     */
    val userModel: RecommendedUserModel by lazy {
        // Lazy, so the arguments are read once on first access; it throws if the arguments or the
        // USER_MODEL entry are missing.
        requireArguments().getParcelable<RecommendedUserModel>(USER_MODEL)!!
    }

    /**
     * Valid only between onCreateView and onDestroyView, where it is cleared so the destroyed view
     * is not held.
     */
    private var binding: DialogReportCardBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogReportCardBinding.inflate(inflater, container, false)
        binding!!.profileButton.setOnClickListener(DebounceClickListener(ClickDispatcher2(this, 11)))
        binding!!.acceptButton.setOnClickListener(DebounceClickListener(ViewClickDispatcher(this, 12)))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val USER_MODEL = "USER_MODEL"

        /**
         * Sets the USER_MODEL argument that userModel requires; creating the dialog without it
         * makes userModel throw.
         */
        fun newInstance(user: RecommendedUserModel) = ReportCardDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(USER_MODEL, user) }
        }
    }
}
