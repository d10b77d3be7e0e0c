/*
 * Predicate that keeps likes whose user's cognito id equals the receiverUserId of the given
 * message request.
 */
package app.chat.viewmodel

import app.social.SendMessageRequest
import com.galleren.android.chat.model.UserLikesModel

class UserLikeMatchFilter(private val currenUser: SendMessageRequest) :
    Function1<UserLikesModel, Boolean> {

    override fun invoke(model: UserLikesModel): Boolean {
        return model.user.cognitoUserId.equals(currenUser.receiverUserId)
    }

}
