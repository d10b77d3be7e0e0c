/*
 * On click, opens the terms link in the settings web view, with firstPairTitle as its title and
 * the start fragment's activity as host.
 */
package app.login

import android.view.View
import android.widget.TextView
import app.util2.openSettingsWebView
import com.galleren.android.login.fragments.StartFragment

class TermsLinkClickListener(
    private val textView: TextView,
    private val termsLink: String,
    private val firstPairTitle: String,
    private val fragment: StartFragment
) : View.OnClickListener {

    override fun onClick(termsLink: View?) {
        textView.context?.let {
            it.openSettingsWebView(
                this.termsLink,
                firstPairTitle,
                fragment.requireActivity()
            )
        }
    }

}
