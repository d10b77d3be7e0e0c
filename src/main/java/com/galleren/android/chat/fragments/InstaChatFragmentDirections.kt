package com.galleren.android.chat.fragments

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel

/**
 * Navigation actions from the insta-chat list (masterListFragment).
 */
class InstaChatFragmentDirections private constructor() {

    /**
     * Opens the reveal pop-up for one insta chat; RevealHerPopUp reads it as INSTACHAT_MODEL.
     */
    private data class ActionMasterListFragmentToRevealHerFragment(
        val instachatModel: ConversationModel?
    ) : NavDirections {
        override val actionId: Int = R.id.action_masterListFragment_to_revealHerFragment

        override val arguments: Bundle
            get() = bundleOf("INSTACHAT_MODEL" to instachatModel)
    }

    companion object {
        fun actionMasterListFragmentToRevealHerFragment(instachatModel: ConversationModel?): NavDirections =
            ActionMasterListFragmentToRevealHerFragment(instachatModel)
    }
}
