/*
 * Lets the user choose a dark, light or follow-system theme. Each row's click stores the choice
 * through the NotificationStrings object fetched in onAttach, sets the matching AppCompatDelegate
 * night mode, then redraws all three checkmarks from that mode. The binding exists only between
 * onCreateView and onDestroyView. The follow-system row is shown only on Android Q and later.
 */
package com.galleren.android.settings.fragments.appearance

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import app.binding.MultiRowLayoutBinding
import app.util2.BindingAdapters
import app.util2.applyAppLocale
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import di.SettingsComponentImpl
import notification2.NotificationStrings
import theme.AppThemeSource

/**
 * A fragment representing a list of appearance settings.
 */
class AppearanceSettingsFragment : Fragment() {
    /**
     * Assigned in onAttach, so calling saveTheme before the fragment is attached throws because
     * this lateinit is still unset.
     */
    private lateinit var duaSharedPrefs: NotificationStrings

    private var binding: MultiRowLayoutBinding? = null

    /**
     * Only stores the choice; each click handler applies the night mode itself.
     */
    fun saveTheme(source: AppThemeSource) {
        duaSharedPrefs.setTheme(source.theme)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Throws ClassCastException unless hosted by SettingsActivity whose settings component is
        // a SettingsComponentImpl.
        val activity = requireActivity() as SettingsActivity
        val daggerComponent = activity.settingsComponent
        duaSharedPrefs = (daggerComponent as SettingsComponentImpl).component.notificationStrings.get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = MultiRowLayoutBinding.inflate(inflater, null, false)

        // Below Q the follow-system row is hidden, so updateCheckmarks shows that mode on the
        // light row instead.
        val displayAutoRowVisibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        BindingAdapters.bindVisibilityFlag(binding!!.thirdContainer, displayAutoRowVisibility)

        // Each handler saves, sets the night mode and then calls updateCheckmarks, which reads the
        // mode back, so the refresh must follow setDefaultNightMode.
        binding!!.thirdContainer.setOnClickListener {
            saveTheme(AppThemeSource.SYSTEM_DEFAULT)

            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            updateCheckmarks()
        }

        binding!!.secondContainer.setOnClickListener {
            saveTheme(AppThemeSource.LIGHT)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            updateCheckmarks()
        }

        binding!!.firstContainer.setOnClickListener {
            saveTheme(AppThemeSource.DARK)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            updateCheckmarks()
        }

        // The first checkmarks come from the current default night mode, not from the stored
        // theme.
        updateCheckmarks()

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released with the view; any updateCheckmarks call after this throws on binding!!.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity() as SettingsActivity
        activity.setToolbarTitle(getString(R.string.appearance))
    }

    fun updateCheckmarks() {
        val checkAuto = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

        val checkDarkMode = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES

        // For example, on API 28 with MODE_NIGHT_FOLLOW_SYSTEM, both checkAuto and checkLightMode
        // are true, but only the light row is visible because the auto row is hidden.
        val checkLightMode = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO || AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        else {
            AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO
        }

        BindingAdapters.bindItemSelected(binding!!.systemDefaultCheckbox, checkAuto)

        BindingAdapters.bindItemSelected(binding!!.lightModeCheckbox, checkLightMode)

        BindingAdapters.bindItemSelected(binding!!.darkModeCheckbox, checkDarkMode)
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
