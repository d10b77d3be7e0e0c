package app.signup.di

import di.DuaViewModelFactory

/**
 * The sign-up screens' component: it hands SignUpActivity and its fragments the factory of their
 * shared sign-up and picture view models.
 */
interface SignUpComponent {
    val viewModelFactory: DuaViewModelFactory
}
