/*
 * Builds a bottom sheet whose data-bound layout shows one RecommendedUserModel taken from the
 * arguments that newInstance writes. onCreateDialog attaches a DialogShowListener to the dialog
 * before it is shown, and onCreateView then binds the user and makes both buttons dismiss the
 * sheet. The binding is held only between onCreateView and onDestroyView.
 */
package com.galleren.android.home.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.binding.RecommendedUserBinding
import app.chat.ui2.DialogShowListener
import com.galleren.android.R
import com.galleren.android.home.models.RecommendedUserModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Full-height sheet shown on a match with the matched user's card. DialogShowListener sizes the
 * sheet and plays the match animation when it is shown.
 */
class RecommendedUserBottomSheet : BottomSheetDialogFragment() {

    /**
     * Type of the match layout's variable 10; it carries nothing.
     */
    class Placeholder

    /**
     * Both lateinit fields throw UninitializedPropertyAccessException if read before something
     * assigns them.
     */
    lateinit var bottomSheetDialog: BottomSheetDialog
    lateinit var behavior: BottomSheetBehavior<FrameLayout>

    private var binding: RecommendedUserBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // BottomSheetDialogFragment returns a BottomSheetDialog here; the show listener is set
        // before the dialog is returned so it is in place for the first show.
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(this, 1))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_match_screen_bottomsheet, container, false)
        // requireArguments throws if the sheet was not built by newInstance or otherwise given
        // arguments; a missing user key binds null.
        binding!!.setRecommendedUser(requireArguments().getParcelable(USER))
        binding!!.closeButton.setOnClickListener { dismiss() }
        binding!!.followButton.setOnClickListener { dismiss() }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object Factory {
        const val DEFAULT_INT = 0

        private const val USER = "user"
        private const val IS_LIKED_YOU = "is_liked_you"
        private const val IS_INSTA_CHAT = "is_insta_chat"
        private const val SOURCE = "source"

        /**
         * A null isLikedYou is stored as false.
         */
        fun newInstance(
            user: RecommendedUserModel,
            isLikedYou: Boolean?,
            isInstaChat: Boolean,
            source: Int = DEFAULT_INT
        ) = RecommendedUserBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable(USER, user)
                // For example, newInstance(user, null, true) stores false, true and source 0.
                putBoolean(IS_LIKED_YOU, isLikedYou ?: false)
                putBoolean(IS_INSTA_CHAT, isInstaChat)
                putInt(SOURCE, source)
            }
        }
    }
}
