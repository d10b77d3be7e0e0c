package app.signin

/**
 * The Spotted sign-in screens' component; SignInWithSpottedActivity keeps it for its fragments,
 * which take the view model provider from its implementation.
 */
interface SignInComponent
