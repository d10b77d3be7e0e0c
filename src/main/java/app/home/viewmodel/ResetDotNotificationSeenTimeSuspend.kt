package app.home.viewmodel

import app.preferences.PreferenceHelper
import com.galleren.android.R

suspend fun HomeViewModel.resetDotNotificationSeenTime() {
    //Store the current time for all three seen times when none has been stored yet
    val item =
        PreferenceHelper.getLongPref(duaSharedPrefs, R.string.pref_premium_reminder_seen_time)
    // Only the premium reminder time is checked, so once it is set the two referral times are
    // never reset here either.
    if (item == 0L) {
        PreferenceHelper.setLongPref(
            duaSharedPrefs, R.string.pref_premium_reminder_seen_time, System.currentTimeMillis()
        )
        PreferenceHelper.setLongPref(
            duaSharedPrefs, R.string.pref_floating_referral_seen_time, System.currentTimeMillis()
        )
        PreferenceHelper.setLongPref(
            duaSharedPrefs, R.string.pref_referral_seen_time, System.currentTimeMillis()
        )
    }
}
