/*
 * Sets the current user's badge2 and saves it; no user, no save.
 */
package app.home.viewmodel

suspend fun HomeViewModel.setUserBadge2StatusOnDb(status: String?) {
    currentUser.value?.run {
        this.badge2 = status
        userRepository.saveUser(this)
    }
}
