package com.galleren.android.settings

import analytics.EnvelopeDialogSource
import com.galleren.android.views.EnvelopeDialog

fun showEnvelopeDialog(activity: SettingsActivity) {
    (activity.supportFragmentManager.findFragmentByTag("EnvelopeDialog") == null).let {
        if (it) EnvelopeDialog.newInstance("${activity.viewModel.envelopeData}", EnvelopeDialogSource.SETTINGS.value).show(activity.supportFragmentManager, "EnvelopeDialog")
    }
}
