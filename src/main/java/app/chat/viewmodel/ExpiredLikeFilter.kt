/*
 * Predicate that marks a like as expired once its exptime, in epoch seconds, has passed; a null
 * exptime never expires.
 */
package app.chat.viewmodel

import com.galleren.android.chat.model.UserLikesModel

internal object ExpiredLikeFilter : Function1<UserLikesModel, Boolean> {

    // exptime is in seconds
    override fun invoke(model: UserLikesModel): Boolean {
        val exptime = model.exptime
        // The millisecond clock is floored to seconds first: at 5999 ms the current second is 5,
        // so an exptime of 5 has not expired but 4 has.
        return exptime != null && exptime < System.currentTimeMillis() / 1000

    }
}
