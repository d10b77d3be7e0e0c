/*
 * Bottom sheet of actions for one user that passes the tapped choice to its parent fragment and
 * then closes. newInstance stores the user in the arguments under USER_MODEL, and userModel reads
 * it back on first use. onCreateView wires four of the five buttons to a UserActionListener call
 * followed by dismiss(). The listener is the parent fragment, cast again on every access, so the
 * sheet has to be shown through a fragment's childFragmentManager and that fragment has to
 * implement the interface.
 */
package com.galleren.android.home.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogUserActionBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.util2.DebounceClickListener
import com.galleren.android.home.models.RecommendedUserModel

/**
 * Lets the user pick why a profile is reported. The choice goes to the parent fragment, which
 * must implement UserActionListener.
 */
class UserActionDialogFragment : BottomSheetDialogFragment() {

    interface UserActionListener {
        fun onEmptyAction()
        fun onBlockClicked()
        fun onCancelClicked()
        fun onReportWrongGender(user: RecommendedUserModel)
        fun onDeclineClicked(user: RecommendedUserModel)
        fun onProfileClicked(user: RecommendedUserModel)
        fun onReportClicked(user: RecommendedUserModel)
    }

    /**
     * The reported user, passed in the arguments under USER_MODEL.
     */
    val userModel: RecommendedUserModel by lazy {
        // Throws when the sheet was built without newInstance: requireArguments fails when there
        // are no arguments, and !! fails when the USER_MODEL entry is missing. Because the value
        // is lazy, the failure surfaces at the first read, which in this class is a button tap.
        requireArguments().getParcelable<RecommendedUserModel>(USER_MODEL)!!
    }

    private var binding: DialogUserActionBinding? = null

    private val listener: UserActionListener
        get() = parentFragment as UserActionListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogUserActionBinding.inflate(inflater, container, false)
        binding!!.wrongGenderButton.setOnClickListener(DebounceClickListener {
            listener.onReportWrongGender(userModel)
            dismiss()
        })
        binding!!.inappropriateButton.setOnClickListener(DebounceClickListener(androidx.navigation.ScreenClickDispatcher(this, 13)))
        binding!!.fakeProfileButton.setOnClickListener(DebounceClickListener {
            listener.onProfileClicked(userModel)
            dismiss()
        })
        binding!!.otherReasonButton.setOnClickListener(DebounceClickListener {
            listener.onReportClicked(userModel)
            dismiss()
        })
        binding!!.cancelButton.setOnClickListener(DebounceClickListener {
            listener.onCancelClicked()
            dismiss()
        })
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed views be released while the fragment object
        // itself lives on.
        binding = null
    }

    companion object {
        const val USER_MODEL = "USER_MODEL"

        fun newInstance(user: RecommendedUserModel) = UserActionDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(USER_MODEL, user) }
        }
    }
}
