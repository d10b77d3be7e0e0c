/*
 * Turns a tap into an upward swipe on the recommended user's handler, and both branches make the
 * same call, so mode does not change the result. The binding must be set or !! throws, and a null
 * handler makes the tap do nothing.
 */
package app.dialog

import android.view.View
import app.binding.RecommendedUsersBinding
import com.galleren.android.home.fragments.UserProfileFragment

class RecommendedUserReportListener(
  private val fragment: UserProfileFragment,
  private val mode: Int,
) : View.OnClickListener {
  override fun onClick(v: View) {
    when(mode) {
      0 -> {
        val binding: RecommendedUsersBinding = fragment.binding!!
        val handler: UserProfileFragment.SwipeActions? = binding.handler
        handler?.swipeUp(
          fragment.recommendedUserModel,
        )
        return
      }
      else -> {
        val binding: RecommendedUsersBinding = fragment.binding!!
        val handler: UserProfileFragment.SwipeActions? = binding.handler
        handler?.swipeUp(
          fragment.recommendedUserModel,
        )
        return
      }
    }
  }
}
