/*
 * Adjusts the activity's UI as navigation moves between destinations. It hides the keyboard on
 * reaching the city name entry screen, or swaps the toolbar's navigation icon for a close icon on
 * two destinations. The type fixed at construction picks which branch runs, and every other
 * destination leaves the UI unchanged.
 */
package app.location.callbacks

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.util2.hideKeyboard
import com.galleren.android.R
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.manage_pictures.MinoBexActivity

/**
 * Listener shared by two activities. Type 0 expects ChangeLocationActivity and any other type
 * expects MinoBexActivity; a mismatch throws on the first navigation.
 */
class ActivityDestinationListener(val activity: AppCompatActivity, val type: Int) : NavController.OnDestinationChangedListener {
  companion object {
    const val TYPE_DEFAULT = 0
  }

  override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
    when(type) {
      TYPE_DEFAULT -> {
        val changeLocationActivity = activity as ChangeLocationActivity
        when (destination.id) {
          R.id.enterCityNameFragment -> {
            // Runs when the city name screen becomes current, so a keyboard left open by the
            // previous screen is hidden.
            changeLocationActivity.hideKeyboard()
          }
          else -> {}
        }
      }
      else -> {
        val minoBexActivity = activity as MinoBexActivity
        when (destination.id) {
          R.id.fragment_photo_list -> {
            val drawable = ContextCompat.getDrawable(minoBexActivity, R.drawable.ic_android_round_close_24);
            // Requires the activity's binding to be set. Other destinations do not reset the icon,
            // so it stays on the toolbar after leaving this screen.
            minoBexActivity.binding!!.toolbar.navigationIcon = drawable
          }
          R.id.freeStarterExperienceIntroFragment -> {
            // Uses a different close drawable from the photo list screen.
            minoBexActivity.binding!!.toolbar.navigationIcon = ContextCompat.getDrawable(minoBexActivity, R.drawable.ic_ionic_android_close)
          }
          else -> {}
        }
      }
    }
  }
}
