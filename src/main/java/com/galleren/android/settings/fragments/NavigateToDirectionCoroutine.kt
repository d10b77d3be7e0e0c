/*
 * Moves the settings screen to account verification by sending one fixed navigation action to the
 * fragment's NavController.
 */
package com.galleren.android.settings.fragments

import com.galleren.android.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

suspend fun SettingsFragment.navigateToDirection() {
    findNavController().navigate(ActionOnlyNavDirections(R.id.action_settingsFragment_to_accountVerificationFragment))
}
