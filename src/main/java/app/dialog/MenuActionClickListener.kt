/*
 * Handles clicks from a user-profile fragment in one of two ways, chosen by mode. Mode 0 opens a
 * themed popup menu anchored to the clicked view, and its item clicks go to a
 * RecommendedUserMenuListener. Any other mode passes the fragment's recommendedUserModel to the
 * binding's handler.
 */
package app.dialog

import android.view.ContextThemeWrapper
import android.view.MenuInflater
import android.view.View
import android.widget.PopupMenu
import com.galleren.android.R
import com.galleren.android.home.fragments.UserProfileFragment

class MenuActionClickListener constructor(private val fragment: UserProfileFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                //Set up the popup menu
                val wrapper = ContextThemeWrapper(view.context, R.style.GalleRen_Dialog_Style)
                val menu = PopupMenu(wrapper, view)
                val menuInflater: MenuInflater = menu.menuInflater
                menuInflater.inflate(R.menu.user_action_menu, menu.menu)
                menu.setOnMenuItemClickListener(RecommendedUserMenuListener(fragment))
                menu.show()
            }
            else -> {
                // Throws if the fragment's binding is null; if the handler is null, nothing
                // happens.
                this.fragment.binding!!.handler?.swipeRight(fragment.recommendedUserModel)
            }
        }
    }
}
