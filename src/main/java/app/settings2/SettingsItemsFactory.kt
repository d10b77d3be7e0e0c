/*
 * Builds the ordered list of rows for the settings screen from the fragment's string resources.
 * Rows are grouped by SettingsSection. Each group starts with a heading at index 0 and numbers its
 * entries from 1, so an index is unique only within its section. The list opens with a premium
 * subheading, which is dropped when premium cannot be used, and ends with an optional bottom row.
 */
package app.settings2

import app.settings.SettingsSection
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.settings.fragments.SettingsFragment
import app.settings.items.SettingsItem
import app.settings.items.SettingsItemType

class SettingsItemsFactory(fragment: SettingsFragment) : () -> List<SettingsItem?> {
    /**
     * Used only for string lookups and for its storedValue, so each call reads the fragment's
     * resources and stored value at that moment.
     */
    private val settingsFragment = fragment

    override fun invoke(): List<SettingsItem?> {
        // The elements are nullable so that the bottom row can be added as null instead of being
        // skipped.
        val items = mutableListOf<SettingsItem?>()

        // This must stay the first add, because the premium check below removes position 0
        // blindly; any row inserted ahead of this one would be removed in its place.
        items.add(SettingsItem(index = 0, title = settingsFragment.getString(R.string.settings), isSubHeading = true, settingsItemType = null, section = SettingsSection.PREMIUM))

        // Account Section
        items.add(SettingsItem(index = 0, title = settingsFragment.getString(R.string.account), isHeading = true, settingsItemType = null, section = SettingsSection.ACCOUNT))
        items.add(SettingsItem(index = 1, title = settingsFragment.getString(R.string.profile_progress_title_2), section = SettingsSection.ACCOUNT, settingsItemType = SettingsItemType.VERIFY_YOUR_PROFILE))
        items.add(SettingsItem(index = 2, title = settingsFragment.getString(R.string.change_password_v), section = SettingsSection.ACCOUNT, settingsItemType = SettingsItemType.CHANGE_PASSWORD))
        items.add(SettingsItem(index = 3, title = settingsFragment.getString(R.string.notification), section = SettingsSection.ACCOUNT, settingsItemType = SettingsItemType.NOTIFICATIONS))
        items.add(SettingsItem(index = 4, title = settingsFragment.getString(R.string.appearance), section = SettingsSection.ACCOUNT, settingsItemType = SettingsItemType.APPEARANCE))
        items.add(SettingsItem(index = 5, title = settingsFragment.getString(R.string.languages), section = SettingsSection.ACCOUNT, settingsItemType = SettingsItemType.LANGUAGES))
        items.add(SettingsItem(index = 6, title = settingsFragment.getString(R.string.account_settings), section = SettingsSection.ACCOUNT, settingsItemType = SettingsItemType.ACCOUNT_SETTINGS))
        items.add(SettingsItem(index = 7, title = settingsFragment.getString(R.string.premium_settings), section = SettingsSection.ACCOUNT, settingsItemType = SettingsItemType.PREMIUM_SETTINGS))

        // Connect Section
        items.add(SettingsItem(index = 0, title = settingsFragment.getString(R.string.connect), isHeading = true, settingsItemType = null, section = SettingsSection.CONNECT))
        items.add(SettingsItem(index = 1, title = settingsFragment.getString(R.string.invite_friends), section = SettingsSection.CONNECT, settingsItemType = SettingsItemType.INVITE_FRIENDS))
        items.add(SettingsItem(index = 2, title = settingsFragment.getString(R.string.rate_us), section = SettingsSection.CONNECT, settingsItemType = SettingsItemType.RATE_US))
        // This is the only title given as a literal rather than a string resource, so it stays the
        // same in every locale.
        items.add(SettingsItem(index = 3, title = "DUA Token", section = SettingsSection.CONNECT, settingsItemType = SettingsItemType.DUA_TOKEN))
        items.add(SettingsItem(index = 4, title = settingsFragment.getString(R.string.social_media), section = SettingsSection.CONNECT, settingsItemType = SettingsItemType.SOCIAL_MEDIA))

        // Help Section
        items.add(SettingsItem(index = 0, title = settingsFragment.getString(R.string.help), isHeading = true, settingsItemType = null, section = SettingsSection.HELP))
        items.add(SettingsItem(index = 1, title = settingsFragment.getString(R.string.help_center), section = SettingsSection.HELP, settingsItemType = SettingsItemType.HELP_CENTER))
        items.add(SettingsItem(index = 2, title = settingsFragment.getString(R.string.faq), section = SettingsSection.HELP, settingsItemType = SettingsItemType.FAQ))
        // settings_items_text_2 is formatted with the app name as its single argument, and the
        // ABOUT_DUA row below does the same with web_view_title.
        items.add(SettingsItem(index = 3, title = settingsFragment.getString(R.string.settings_items_text_2, settingsFragment.getString(R.string.app_name)), section = SettingsSection.HELP, settingsItemType = SettingsItemType.DUA_WALKTHROUGH))
        items.add(SettingsItem(index = 4, title = settingsFragment.getString(R.string.image_guidelines), section = SettingsSection.HELP, settingsItemType = SettingsItemType.IMAGE_GUIDELINES))

        // Legal Section
        items.add(SettingsItem(index = 0, title = settingsFragment.getString(R.string.legal), isHeading = true, settingsItemType = null, section = SettingsSection.LEGAL))
        items.add(SettingsItem(index = 1, title = settingsFragment.getString(R.string.privacy_policy), section = SettingsSection.LEGAL, settingsItemType = SettingsItemType.PRIVACY_POLICY))
        items.add(SettingsItem(index = 2, title = settingsFragment.getString(R.string.terms_and_conditions), section = SettingsSection.LEGAL, settingsItemType = SettingsItemType.TERMS_AND_CONDITIONS))
        items.add(SettingsItem(index = 3, title = settingsFragment.getString(R.string.settings_items_text_1, settingsFragment.getString(R.string.web_view_title)), section = SettingsSection.LEGAL, settingsItemType = SettingsItemType.ABOUT_DUA))
        // Bottom item, null when no title is stored
        items.add(settingsFragment.storedValue?.let { SettingsItem(index = 0, title = it, showBoldOnDarkTheme = true, settingsItemType = null, section = SettingsSection.BOTTOM) }) // Add as the last item


        // Conditional Premium Settings
        if (!DuaApplication.getInstance().canUsePremium()) {
            // This removes only the PREMIUM subheading, while the PREMIUM_SETTINGS row in the
            // Account section stays. For example, 24 rows become 23 and the Account heading moves
            // to position 0.
            items.removeAt(0)
        }

        // The size is 24 with premium (1 subheading, 8 Account, 5 Connect, 5 Help, 4 Legal, 1
        // bottom) or 23 without it. The last element is null whenever storedValue is null, so
        // callers must allow for that.
        return items
    }

}
