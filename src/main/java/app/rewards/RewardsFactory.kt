package app.rewards

import di.DuaViewModelFactory

/**
 * A component that hands out the view model factory of the reward and image verification screens.
 */
interface RewardsFactory {
    val viewModelFactory: DuaViewModelFactory
}
