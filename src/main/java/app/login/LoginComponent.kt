package app.login

import di.DuaViewModelFactory

/**
 * The sign-in screens' component: it hands StartActivity and its fragments the factory of their
 * shared SignInViewModel.
 */
interface LoginComponent {
    val viewModelFactory: DuaViewModelFactory
}
