/*
 * Reacts to the outcome of a language change request from SettingsActivity. While loading,
 * ghostModeEnabled is set to true, and either outcome sets it back to false. Success refreshes
 * tags, stores a language-changed flag, applies the new locale and restarts the home screen. An
 * error shows a toast instead.
 */
package app.settings

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import app.locale.Lingver
import app.util2.startHomeActivity
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import io.purchasely.ext.Purchasely
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ToastUtils

class LanguageChangeObserver(
    private val activity: SettingsActivity,
    private val language: String,
    private val country: String,
    private val lang: String
) : Observer<Any> {
    override fun onChanged(responseStatus: Any) {
        // Throws ClassCastException if the observed value is not an ApiOutcome.
        responseStatus as ApiOutcome<*>
        when (responseStatus) {
            is ApiOutcome.Success<*> -> {
                activity.homeViewModel.run {
                    // Tag loading runs on the IO dispatcher in the view model's scope, not on the
                    // main thread.
                    viewModelScope.launch(Dispatchers.IO) {
                        getAllTagsRequest(language)
                    }
                }


                activity.notificationStrings.setBooleanPref(R.string.language_changed, true, false)

                // The locale is applied before startHomeActivity, so the screen started next picks
                // it up.
                Lingver.setLocale(Lingver.LingverInstanceHolder.getInstance(), activity.applicationContext, language, country)
                Purchasely.setLanguage(Locale(lang))

                activity.settingsViewModel.ghostModeEnabled.value = false

                activity.startHomeActivity(false)
            }

            is ApiOutcome.Loading -> {
                activity.settingsViewModel.ghostModeEnabled.value = true
            }

            is ApiOutcome.Error -> {
                activity.settingsViewModel.ghostModeEnabled.value = false
                val toast = activity.resources.getString(R.string.an_error_occurred)
                ToastUtils.showToast(0, 1, toast, Handler(Looper.getMainLooper()))
            }
        }
    }
}
