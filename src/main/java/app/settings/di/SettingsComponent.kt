package app.settings.di

import di.DuaViewModelFactory

/**
 * The settings screens' component: SettingsActivity builds it and its fragments take the view
 * model factory from it.
 */
interface SettingsComponent {
    val viewModelFactory: DuaViewModelFactory
}
