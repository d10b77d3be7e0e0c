/*
 * Turns a tap into a swipe on the recommended user's handler: mode 0 swipes right, and any other
 * mode swipes left. The binding must be set or !! throws, and a null handler makes the tap do
 * nothing.
 */
package app.dialog

import android.view.View
import app.binding.RecommendedUsersBinding
import com.galleren.android.home.fragments.UserProfileFragment

class RecommendedUserClickListener(
  private val fragment: UserProfileFragment,
  private val mode: Int,
) : View.OnClickListener {
  override fun onClick(v: View) {
    when(mode) {
      0 -> {
        val binding: RecommendedUsersBinding = fragment.binding!!
        val handler: UserProfileFragment.SwipeActions? = binding.handler
        handler?.swipeRight(
          fragment.recommendedUserModel,
        )
        return
      }
      else -> {
        val binding: RecommendedUsersBinding = fragment.binding!!
        val handler: UserProfileFragment.SwipeActions? = binding.handler
        handler?.swipeLeft(
          fragment.recommendedUserModel,
        )
        return
      }
    }
  }
}
