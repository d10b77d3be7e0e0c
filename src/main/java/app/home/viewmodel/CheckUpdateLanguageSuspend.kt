package app.home.viewmodel

import analytics.ClevertapEvents
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import app.locale.Lingver
import app.user.coroutines.updateUserAsync

suspend fun HomeViewModel.checkUpdateLanguage() {
    //Send the app language to the server while the flag is set, then clear the flag
    if (duaSharedPrefs.getBooleanPref(R.string.pref_user_set_language, false, false)) {
        val lang = Lingver.LingverInstanceHolder.getInstance().language
        val userMap = mapOf("language" to lang)

        val clevertapProperty = mapOf(
            ClevertapUserPropertyEnum.APPLANGUAGE.value to lang
        )
        ClevertapEvents.updateUserProperties(clevertapProperty)
        userRepository.updateUserAsync(userMap)
        // The flag is cleared only after both updates are issued; an exception from
        // updateUserAsync leaves it set for the next call.
        duaSharedPrefs.setBooleanPref(R.string.pref_user_set_language, false, false)
    }
}
