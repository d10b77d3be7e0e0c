package app.providers

import androidx.lifecycle.ViewModel

/**
 * The notification settings screen's view model. The screen lists fixed rows, so it holds no
 * state.
 */
class NotificationSettingsViewModel : ViewModel()
