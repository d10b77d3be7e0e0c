/*
 * Routes each observed value to the screen picked by the integer kind given at construction,
 * casting target and value to the types that kind expects, so a wrong pairing throws at the cast.
 * Kinds 0 to 5 cover the home navigation badge, a report-limit toast, splash-to-home navigation,
 * the start screen's loading bar, the photo sheet placeholders and the hide-profile result. Any
 * other kind is handled as LanguageFragment's progress flag.
 */
package app.home.callbacks

import analytics.BoostEntryPoint
import analytics.ClevertapEvents
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import api.response.ApiOutcome
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapPremiumTypeValues
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.manage_pictures.models.ProfileImageModel
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.settings.fragments.language.LanguageFragment
import com.safedk.android.utils.Logger
import app.photos.ProfileImageAdapter
import app.photos2.ManagePhotosSheet
import unnamed.LogHelper
import unnamed.ToastUtils

// Handles the observed value according to [kind], on the screen given as [target].
class SwitchingObserver(
    val target: Any,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(it: Any?) {
        when (kind) {
            0 -> {
                val target = target as HomeActivity
                val target2 = it as Boolean

                // The badge for action_404 is created on first use and reused later; the red color
                // is reapplied on each emission, and the Boolean only toggles visibility.
                target.binding!!.navigation.getOrCreateBadge(R.id.action_404).apply {
                    backgroundColor = ContextCompat.getColor(target, R.color.dua_red)
                    isVisible = target2
                }
            }
            1 -> {
                val target = target as HomeFragment
                // Kind 1 ignores the value, so every emission shows the report-limit toast through
                // a main-looper handler.
                val string = target.getString(R.string.report_limit_reached_for_12_hours)
                ToastUtils.showToast(0, 1, string, Handler(Looper.getMainLooper()))
            }
            2 -> {
                val target = target as SplashActivity
                // Only true moves on: HomeActivity starts with CLEAR_TOP, the fade transition is
                // applied, and the splash activity finishes.
                if (it == true) {
                    Intent(target, HomeActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .let { intent -> safedkStartActivity(target, intent) }
                    target.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    target.finish()
                }
            }
            3 -> {
                val target = target as StartFragment
                val target2 = it as Boolean

                target.binding!!.loadingBar.visibility = if (target2)
                    View.VISIBLE
                else
                    View.GONE
            }
            4 -> {
                val target = target as ManagePhotosSheet
                val target2 = it as MutableList<ProfileImageModel>

                (target.binding!!.optionsList.adapter as ProfileImageAdapter).fillPlaceholders(target2)
            }
            5 -> {
                val target = target as AccountSettingsFragment
                val target2 = it as ApiOutcome<Unit>
                // On success the switch decides which event is sent: checked sends HIDE_PROFILE
                // and unchecked sends UNHIDE_PROFILE with the settings source.
                if (target2 is ApiOutcome.Success) {
                    if (target.binding!!.hideProfileSwitch.isChecked) {
                        // The premium type is PREMIUM whenever premiumType is non-null, whatever
                        // its value, and FREEMIUM when the user or its premiumType is null.
                        LogHelper.pushEvent(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName,
                            target.accountViewModel.user.value?.premiumType
                                ?.let { ClevertapPremiumTypeValues.PREMIUM.value }
                                ?: ClevertapPremiumTypeValues.FREEMIUM.value, ClevertapEventEnum.HIDE_PROFILE
                        )
                    } else {
                        ClevertapEvents.pushEvent(
                            ClevertapEventEnum.UNHIDE_PROFILE, mapOf(
                                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to (target.accountViewModel.user.value?.premiumType
                                    ?.let { ClevertapPremiumTypeValues.PREMIUM.value }
                                    ?: ClevertapPremiumTypeValues.FREEMIUM.value),
                                ClevertapEventPropertyEnum.UNHIDE_SOURCE.propertyName to BoostEntryPoint.SETTINGS.values
                            )
                        )
                    }
                }
                else if (target2 is ApiOutcome.Error) {
                    // On error the switch is inverted; any other outcome, such as loading, changes
                    // nothing.
                    target.binding!!.hideProfileSwitch.isChecked = !target.binding!!.hideProfileSwitch.isChecked
                }
            }
            else -> {
                val target = target as LanguageFragment
                val target2 = it as Boolean

                // True shows the progress bar; false uses GONE, which also frees its layout space.
                target.binding!!.progressBar.visibility = if (target2)
                    View.VISIBLE
                else
                    View.GONE
            }
        }
    }

    companion object {
        // Logs the call, then starts the activity when an intent is given.
        @JvmStatic
        fun safedkStartActivity(context: Context, intent: Intent?) {
            // The fixed line is logged even when intent is null; a null intent then returns
            // without starting an activity.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
