/*
 * Fetches account info, saves it through the repository, then emits it downstream.
 */
package app.user.coroutines

import com.galleren.android.base.models.AccountModel
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

suspend fun FlowCollector<AccountModel>.getUserAccountInfoJob(repository: UserRepository) {
    val response = repository.userService.getUserAccountInfo()
    // On a non-successful response nothing is saved or emitted.
    if(response.isSuccessful) {
        val accountInfo = response.body()!!
        repository.updateAccount(accountInfo)
        emit(accountInfo)
    }
}
