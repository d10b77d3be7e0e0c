/*
 * Shows the envelope dialog from settings only when no fragment tagged EnvelopeDialog is attached,
 * so repeated calls cannot stack dialogs.
 */
package com.galleren.android.settings

import analytics.EventScreen
import com.galleren.android.views.EnvelopeDialog

fun showEnvelopeDialog(activity: SettingsActivity) {
    (activity.supportFragmentManager.findFragmentByTag("EnvelopeDialog") == null).let {
        if (it) EnvelopeDialog.newInstance("${activity.homeViewModel.envelopeData}", EventScreen.SETTINGS.value).show(activity.supportFragmentManager, "EnvelopeDialog")
    }
}
