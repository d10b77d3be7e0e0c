/*
 * Shows a bottom sheet that reports progress toward a reward earned by watching ads, using counts
 * passed in the fragment arguments. The parent fragment must implement the nested listener
 * interface, which onAttach checks. onCreateDialog attaches BottomSheetShowListener type 0 so the
 * sheet opens fully expanded. onCreateView binds the layout, fills the texts and progress bar from
 * the arguments, and enables the watch button only when an ad is reported loaded, with clicks
 * going to an ActionClickListener given this fragment and type 0.
 */
package ads

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.binding.WatchLikedYouAdBinding
import com.galleren.android.R
import com.galleren.android.views.DuaButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class WatchLikedYouAdBottomSheetFragment : BottomSheetDialogFragment() {
  var binding: WatchLikedYouAdBinding? = null
  /**
   * These are read once on first access and then cached. Each is null when the fragment has no
   * arguments, and when a key is absent Bundle returns 0 for the counts and false for the loaded
   * flag.
   */
  val rewardedAds by lazy { arguments?.getInt("rewarded_ads") }
  val currentWatchedAd by lazy { arguments?.getInt("current_watched_ad") }
  val isAdLoaded by lazy { arguments?.getBoolean("is_ad_loaded") }

  /**
   * Taken from the parent fragment in onAttach, not from the host activity.
   */
  var listener: WatchLikedYouAdBottomSheetListener? = null

  companion object {
    const val TYPE_DEFAULT = 0
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)

    try {
      listener = parentFragment as WatchLikedYouAdBottomSheetListener
    } catch (e: ClassCastException) {
      // Rethrows with a message naming the context when the parent fragment does not implement the
      // interface.
      throw ClassCastException("$context must implement WatchLikedYouAdBottomSheetListener")
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
    // Type 0 makes the sheet open fully expanded, requires its frame to exist and animates
    // dismissal.
    dialog.setOnShowListener(BottomSheetShowListener(0))
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    val view = inflater.inflate(R.layout.fragment_bottom_sheet_watch_liked_you_ad, container, false)

    // Bind the required views; the id of the first missing one is reported
    var missingId = R.id.watchAdsButton
    // Each check sets missingId before looking up the next view, so on failure the exception names
    // the first view that was not found.
    val button = ViewBindings.findChildViewById<DuaButton>(view, R.id.watchAdsButton)
    if (button != null) {
      missingId = com.galleren.android.R.id.description
      if (ViewBindings.findChildViewById<TextView>(view, com.galleren.android.R.id.description) != null) {
        missingId = R.id.fragment_bottom_sheet_watch_liked_you_ad_loading
        val loading = ViewBindings.findChildViewById<TextView>(view, R.id.fragment_bottom_sheet_watch_liked_you_ad_loading)
        if (loading != null) {
          missingId = com.galleren.android.R.id.progressBar
          val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, com.galleren.android.R.id.progressBar)
          if (progressBar != null) {
            missingId = R.id.watchAdsForLikedYou
            val watchAdsForLikedYou = ViewBindings.findChildViewById<TextView>(view, R.id.watchAdsForLikedYou)
            if (watchAdsForLikedYou != null) {
              missingId = R.id.fragment_bottom_sheet_watch_liked_you_ad_image_view
              // The image view and the text view must exist but are not stored in the binding.
              if (ViewBindings.findChildViewById<ImageView>(view, R.id.fragment_bottom_sheet_watch_liked_you_ad_image_view) != null) {
                missingId = R.id.fragment_bottom_sheet_watch_liked_you_ad_text_view
                if (ViewBindings.findChildViewById<TextView>(view, R.id.fragment_bottom_sheet_watch_liked_you_ad_text_view) != null) {
                  missingId = com.galleren.android.R.id.title
                  val title = ViewBindings.findChildViewById<TextView>(view, com.galleren.android.R.id.title)
                  if (title != null) {
                    binding = WatchLikedYouAdBinding(
                      view as ConstraintLayout,
                      button,
                      loading,
                      progressBar,
                      watchAdsForLikedYou,
                      title
                    )

                    // Example: with rewarded_ads 5 and current_watched_ad 2, the counter reads 2,
                    // then the "of" string, then 5. A missing arguments bundle makes these texts
                    // show null, while the progress bar falls back to 0 and 5.
                    binding!!.title.text = getString(R.string.watch_liked_you_ad_back_story, rewardedAds.toString())
                    binding!!.watchAdsForLikedYou.text = "$currentWatchedAd ${getString(R.string.of)} $rewardedAds"

                    // The animated setProgress overload exists only from API 24 (N), so older
                    // versions set the progress without animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                      binding!!.progressBar.setProgress(currentWatchedAd ?: 0, true)
                      binding!!.progressBar.max = rewardedAds ?: 5
                    } else {
                      binding!!.progressBar.progress = currentWatchedAd ?: 0
                      binding!!.progressBar.max = rewardedAds ?: 5
                    }

                    // isAdLoaded is a nullable Boolean, so a missing or null value counts as not
                    // loaded: the loading text shows and the button stays disabled.
                    binding!!.loading.visibility = if(isAdLoaded == true) View.GONE else View.VISIBLE
                    binding!!.watchRewardedVideoButton.isEnabled = isAdLoaded == true

                    binding!!.watchRewardedVideoButton.setOnClickListener(ActionClickListener(this, TYPE_DEFAULT))

                    return binding!!.root
                  }
                }
              }
            }
          }
        }
      }
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears the binding so the inflated views are not held after the fragment is destroyed.
    binding = null
  }

  /**
   * Implemented by the parent fragment, and onAttach enforces this.
   */
  interface WatchLikedYouAdBottomSheetListener {
    fun onWatchAdRequested()
  }
}
