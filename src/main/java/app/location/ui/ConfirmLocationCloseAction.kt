/*
 * Finishes the confirm fragment's host activity, reporting RESULT_OK with an empty result intent.
 */
package app.location.ui

import android.app.Activity
import android.content.Intent
import com.galleren.android.change_location.fragments.ConfirmLocationFragment

class ConfirmLocationCloseAction(private val confirmLocationFragment: ConfirmLocationFragment) :
    Function1<Void?, Unit> {

    override fun invoke(e: Void?) {
        val intent = Intent()
        // The ?. calls skip both steps when the fragment has no activity.
        confirmLocationFragment.activity?.setResult(Activity.RESULT_OK, intent)
        confirmLocationFragment.activity?.finish()
    }

}
