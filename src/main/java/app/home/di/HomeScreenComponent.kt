package app.home.di

/**
 * The component of the premium screens: it holds the purchase, home and liked-you view model
 * providers (see di.HomeScreenComponentImpl), which the premium activity and fragment read.
 */
interface HomeScreenComponent
