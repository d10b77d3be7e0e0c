/*
 * Observes values for a MatchesTabFragment: kind 0 stops the swipe-refresh spinner whatever the
 * value is, and any other kind treats the value as a String and shows it in an error dialog.
 */
package app.chat.ui2

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.galleren.android.R
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.location2.SettingsDialogClickListener

class ChatObserver(private val fragment: MatchesTabFragment, private val kind: Int) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (kind) {
      0 -> {
        fragment.binding!!.swipeRefresh.isRefreshing = false
      }
      else -> {
        val message = value as String
        MaterialAlertDialogBuilder(fragment.requireContext())
          .setTitle(fragment.resources.getString(R.string.error))
          .setMessage(fragment.resources.getString(R.string.generic_error_detail, message))
          .setNegativeButton(fragment.resources.getString(R.string.ok), SettingsDialogClickListener(2))
          .show()
          .getButton(-2)
          .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary))
      }
    }
  }
}
