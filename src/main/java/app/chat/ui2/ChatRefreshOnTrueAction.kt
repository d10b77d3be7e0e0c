package app.chat.ui2

import com.galleren.android.chat.fragments.InstaChatFragment

/**
 * Reloads the insta chat data when the emitted flag is true.
 */
class ChatRefreshOnTrueAction(
    private val fragment: InstaChatFragment,
) : (Boolean) -> Unit {

    override fun invoke(value: Boolean) {
        // A false emission is ignored. Only true reloads with initData(true).
        if (value) {
            fragment.instaChatViewModel.initData(true)
        }
    }
}
