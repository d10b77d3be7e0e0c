/*
 * Returns a coroutine block that sets a premium type based on the locally stored user's gender:
 * MAN gets PREMIUM1, and every other value gets PREMIUM2. If there is no stored user, it returns
 * without updating anything. The update is keyed by the subscription model's cognitoUserId, not by
 * the stored user.
 */
package app.user.coroutines

import app.profile.support.PremiumType
import app.util2.Gender
import com.galleren.android.firebase.model.NewLocalSubscriptionModel
import kotlinx.coroutines.CoroutineScope
import user.UserRepository

class MakeUserPremiumCollector(
    private val repository: UserRepository,
    private val model: NewLocalSubscriptionModel
) {
    suspend operator fun invoke(): suspend CoroutineScope.() -> Unit =
        outer@{
            val currentUser = repository.userDao.getUser() ?: return@outer

            repository.userDao.updatePremiumType(
                model.cognitoUserId,
                if (currentUser.gender == Gender.MAN.value) {
                    PremiumType.PREMIUM1.type
                } else {
                    PremiumType.PREMIUM2.type
                }
            )
        }
}
