/*
 * Wraps one call to a DAO default method as a Function1 whose single argument is the continuation,
 * so it can serve as the body passed to RoomDatabaseKt.withTransaction. kind chooses the target: 0
 * casts receiver and argument to the account DAO and an AccountModel, and any other value casts
 * them to the message DAO and a List. A kind that does not match the stored objects fails with
 * ClassCastException only when invoke runs.
 */
package app.chat.store;

import com.galleren.android.base.models.AccountModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class DaoDispatchFunction implements Function1 {

    /**
     * The DAO whose default method is called; its type has to match kind.
     */
    public final Object receiver;

    /**
     * The value passed on to that method: an AccountModel for kind 0, a List otherwise.
     */
    public final Object argument;

    // 0: account update; otherwise: list update on the message DAO
    public final int kind;

    public DaoDispatchFunction(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object continuation) {
        switch (kind) {
            case 0: {
                AccountDaoImpl accountDao = (AccountDaoImpl) receiver;
                AccountModel accountModel = (AccountModel) argument;
                Continuation continuation2 = (Continuation) continuation;
                // getClass is called only to throw NullPointerException on a null receiver before
                // the default method runs.
                accountDao.getClass();
                return AccountDao.DefaultImpls.updateAccount(accountDao, accountModel, continuation2);
            }
            default: {
                MessageDaoImpl messageDaoImpl = (MessageDaoImpl) receiver;
                List list = (List) argument;
                Continuation continuation2 = (Continuation) continuation;
                messageDaoImpl.getClass();
                return MessagesDao.DefaultImpls.updateData(messageDaoImpl, list, continuation2);
            }
        }
    }
}
