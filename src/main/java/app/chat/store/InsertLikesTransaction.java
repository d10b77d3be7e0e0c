/*
 * Adapts LikesDaoImpl.updateData for withTransaction. It holds the DAO and the likes list, and
 * when Room invokes it with the coroutine continuation, it passes all three on and returns
 * whatever that call returns.
 */
package app.chat.store;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class InsertLikesTransaction implements Function1 {
    public final LikesDaoImpl likesDao;
    public final List likes;

    public InsertLikesTransaction(LikesDaoImpl likesDao, List likes) {
        this.likesDao = likesDao;
        this.likes = likes;
    }

    @Override
    public final Object invoke(Object arg) {
        Continuation $completion = (Continuation) arg;
        // Runs the interface's default updateData body inside the transaction
        return LikesDao.DefaultImpls.updateData(likesDao, likes, $completion);
    }
}
