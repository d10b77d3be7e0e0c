package app.imageverification.di

import di.DuaViewModelFactory

/**
 * The selfie-verification screens' component: ImageVerificationActivity keeps it, and its fragments
 * take from it the factory of their shared ImageVerificationViewModel.
 */
interface ImageVerificationComponent {
    val viewModelFactory: DuaViewModelFactory
}
