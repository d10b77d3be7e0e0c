/*
 * One Observer class serves five screen types, and the constructor's kind picks the branch that
 * runs. Each branch casts target and value to the types it expects, so a mismatched pair fails
 * with a ClassCastException. Kind 0 toggles the matches filter button against the search view.
 * Kind 2 shows an error dialog on a HomeFragment, and kind 3 moves SplashActivity on to sign-up.
 * Every other kind fills the account settings rows from a UserModel and locks any field whose
 * change counter has a reset time.
 */
package app.chat.ui2

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.preferences.PreferenceHelper
import app.util.AppUtils
import app.util2.Gender
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.signup.SignUpActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.call.ui.DialogClickListener

class FragmentObserver(private val target: Any, private val kind: Int) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    when (kind) {
      0 -> {
        val fragment = target as MatchesTabFragment
        // When showFilterBtn is true, the filter button is shown and the search view and all its
        // children are disabled; false reverses both.
        var showFilterBtn = value as Boolean
        val hook = fragment.searchView2
        // With no search view, neither the button nor the search view is touched.
        if (hook != null) {
          if (showFilterBtn) {
            fragment.binding!!.filterButton.visibility = View.VISIBLE
            MatchesTabFragment.setEnabledRecursive(hook, false)
          } else {
            fragment.binding!!.filterButton.visibility = View.GONE
            MatchesTabFragment.setEnabledRecursive(hook, true)
          }
        }
      }
      1 -> {
        val activity = target as HomeActivity
        val likes = value as List<UserLikesModel>?
        if (likes != null && !likes.isEmpty()) {
          val viewModel = activity.homeViewModel
          val userLikesModel = likes.first()
          val likeTime = userLikesModel.time
          PreferenceHelper.getLongPref(viewModel.duaSharedPrefs, R.string.like_called_perform_animation)
        }
      }
      2 -> {
        val fragment = target as HomeFragment
        val message = value as String
        // This is the same error dialog as in ChatObserver; the negative button is recoloured
        // after show() because it does not exist before then.
        MaterialAlertDialogBuilder(fragment.requireContext())
          .setTitle(fragment.resources.getString(R.string.error))
          .setMessage(fragment.resources.getString(R.string.generic_error_detail, message))
          .setNegativeButton(fragment.resources.getString(R.string.ok), DialogClickListener(1))
          .show()
          .getButton(-2)
          .setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary))
      }
      3 -> {
        val activity = target as SplashActivity
        // Only a Boolean true navigates; false, null or any other value leaves the splash screen
        // in place.
        if (value == true) {
          val intent = Intent(activity, SignUpActivity::class.java)
          intent.putExtra("directToProfile", true)
          activity.startActivity(intent)
          activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
          // finish() takes the splash screen off the back stack, so Back does not return to it.
          activity.finish()
        }
      }
      else -> {
        // This branch is reached for every kind other than 0 to 3.
        var fragment = target as AccountSettingsFragment
        // A null user leaves the screen unchanged.
        val user = value as UserModel?
        if (user != null) {
          // The view model's flags are set before any view is touched, from the ghost profile
          // flag, the ghost-mode setting and hasProfileFlag().
          fragment.accountViewModel.updateFlagsFromInput(user.profile.isGhost, user.settings.isGhostModeEnabled, user.hasProfileFlag())
          val binding = fragment.binding!!
          // This branch never calls setEnabled(true), so for a user who is not disabled the switch
          // keeps whatever enabled state it already had.
          if (user.isDisabled) {
            binding.hideProfileSwitch.setEnabled(false)
          }
          // The switch mirrors hasProfileFlag(), the same value that was passed to the view model
          // above.
          binding.hideProfileSwitch.setChecked(user.hasProfileFlag())
          binding.footerLabel.setText(user.firstName)
          // Any gender value other than Gender.MAN's shows the woman label.
          val genderText = if (user.gender == Gender.MAN.value) R.string.gender_MAN_v3 else R.string.gender_WOMAN_v3
          binding.valueFive.setText(genderText)
          binding.subtitleText.setText(user.birthDate)
          val communityName = user.communityInfo?.communityName
          binding.valueOne.setText(communityName)
          // Each of the four blocks below takes the first counter whose configurationName matches
          // its own name from configNames. A null counters list, no match or a null resetTime
          // leaves that row editable.
          val configNames = user.counterConfigurationNames
          val counters = fragment.accountViewModel.counters
          val timeAfterNextNameChange = counters?.firstOrNull { 
            it.configurationName == configNames.nameChangeCounterCN 
          }?.counter?.resetTime
          if (timeAfterNextNameChange != null) {
            // The month count runs from now to 86400000 ms before the reset time; for example, a
            // resetTime of 1,086,400,000 is passed as 1,000,000,000.
            val months = AppUtils.monthsBetween(System.currentTimeMillis(), timeAfterNextNameChange - 86400000L)
            // A locked row turns grey and gets the clock icon. Its disclaimer shows the month
            // count, and both the label and the row stop taking taps.
            binding.footerValue.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.footerLabel.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.footerIcon.setImageResource(R.drawable.nm_icn_clock)
            binding.labelFive.setText(fragment.getString(R.string.nextChangeDisclaimer_v2, months))
            binding.labelFive.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.labelFive.setClickable(false)
            binding.rowFive.setClickable(false)
          }
          // The gender row uses the same lock; the disclaimer goes to labelFour, and rowFour stops
          // taking taps.
          val timeAfterNextGenderChange = counters?.firstOrNull { 
            it.configurationName == configNames.genderCounterCN 
          }?.counter?.resetTime
          if (timeAfterNextGenderChange != null) {
            val months = AppUtils.monthsBetween(System.currentTimeMillis(), timeAfterNextGenderChange - 86400000L)
            binding.valueSix.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.valueFive.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.iconThree.setImageResource(R.drawable.nm_icn_clock)
            binding.labelFour.setText(fragment.getString(R.string.nextChangeDisclaimer_v2, months))
            binding.labelFour.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.labelFour.setClickable(false)
            binding.rowFour.setClickable(false)
          }
          // The birth date row uses the same lock, with labelOne and rowOne.
          val timeAfterNextBdayChange = counters?.firstOrNull { 
            it.configurationName == configNames.birthdayCounterCN 
          }?.counter?.resetTime
          if (timeAfterNextBdayChange != null) {
            val months = AppUtils.monthsBetween(System.currentTimeMillis(), timeAfterNextBdayChange - 86400000L)
            binding.captionText.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.subtitleText.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.iconImage.setImageResource(R.drawable.nm_icn_clock)
            binding.labelOne.setText(fragment.getString(R.string.nextChangeDisclaimer_v2, months))
            binding.labelOne.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.labelOne.setClickable(false)
            binding.rowOne.setClickable(false)
          }
          val timeAfterNextCommChange = counters?.firstOrNull { 
            it.configurationName == configNames.communityCN 
          }?.counter?.resetTime
          // Follows the same rule for the community. The disclaimer goes to changeCommunityNote, and
          // cardChangeCommunity stops taking taps.
          if (timeAfterNextCommChange != null) {
            val months = AppUtils.monthsBetween(System.currentTimeMillis(), timeAfterNextCommChange - 86400000L)
            binding.valueTwo.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.valueOne.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.iconTwo.setImageResource(R.drawable.nm_icn_clock)
            binding.changeCommunityNote.setText(fragment.getString(R.string.nextChangeDisclaimer_v2, months))
            binding.changeCommunityNote.setTextColor(fragment.resources.getColor(R.color.colorPrimaryDisabled, fragment.requireActivity().getTheme()))
            binding.changeCommunityNote.setClickable(false)
            binding.cardChangeCommunity.setClickable(false)
          }
        }
      }
    }
  }
}
