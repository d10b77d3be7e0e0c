/*
 * Wraps a suspend call as a Function1 whose single argument is the Continuation: invoke passes the
 * stored ConversationDaoImpl and id to ConversationsDao.DefaultImpls.deleteConversationDataById
 * and returns its result as is.
 */
package app.chat.store;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class StringDelegateBlock implements Function1<Object, Object> {
  public final ConversationDaoImpl $repository;
  public final String $id;

  public final Object invoke(Object p1) {
    Continuation continuation = (Continuation) p1;
    ConversationDaoImpl var10001 = this.$repository;
    return ConversationsDao.DefaultImpls.deleteConversationDataById(var10001, this.$id, continuation);
  }

  public StringDelegateBlock(ConversationDaoImpl var1, String var2) {
    this.$repository = var1;
    this.$id = var2;
  }
}
