package app.chat.store;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SaveMatchesBlock implements Function1<Object, Object> {
  public final ConversationDaoImpl $repository;
  public final List $matches;

  /**
   * The argument is ignored. This calls deleteConversationsByIds and then deleteTokensByConversationIds, both
   * with the same list, and returns Unit.
   */
  public final Object invoke(Object p1) {
    ConversationDaoImpl var10001 = this.$repository;
    List var10002 = this.$matches;
    var10001.deleteConversationsByIds(var10002);
    var10001.deleteTokensByConversationIds(var10002);
    return Unit.INSTANCE;
  }

  public SaveMatchesBlock(ConversationDaoImpl var1, List var2) {
    this.$repository = var1;
    this.$matches = var2;
  }
}
