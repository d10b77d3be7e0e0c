/*
 * Adapts a suspend call into a Function1 taking a Continuation: invoke forwards the stored
 * ConversationDaoImpl and list to ConversationsDao.DefaultImpls.updateConversationData and returns
 * its result unchanged, suspension marker included.
 */
package app.chat.store;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class InsertListDelegateBlock implements Function1<Object, Object> {
  public final ConversationDaoImpl $repository;
  public final List $matches;

  public final Object invoke(Object p1) {
    // Anything other than a Continuation makes this cast throw ClassCastException.
    Continuation continuation = (Continuation) p1;
    return ConversationsDao.DefaultImpls.updateConversationData(this.$repository, this.$matches, continuation);
  }

  public InsertListDelegateBlock(ConversationDaoImpl var1, List var2) {
    this.$repository = var1;
    this.$matches = var2;
  }
}
