/*
 * On click, opens the privacy link in the settings web view, with secondPairTitle as its title and
 * the start fragment's activity as host.
 */
package app.login

import android.view.View
import android.widget.TextView
import app.util2.openSettingsWebView
import com.galleren.android.login.fragments.StartFragment

class PrivacyLinkClickListener(
        private val textView: TextView,
        private val privacyLink: String,
        private val secondPairTitle: String,
        private val fragment: StartFragment
) : View.OnClickListener {


    override fun onClick(privacyLink: View?) {
        textView.context?.let {
            it.openSettingsWebView(
                    this.privacyLink,
                    secondPairTitle,
                    fragment.requireActivity()
            )
        }
    }

}
