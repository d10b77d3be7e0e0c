package di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/**
 * Provides the IO dispatcher.
 */
public final class IoDispatcherFactory implements Factory<Object> {
  /**
   * Returns the same IO dispatcher on every call, after checking it is not null.
   */
  @Override
  public final Object get() {
    CoroutineDispatcher dispatcher = Dispatchers.getIO();
    Preconditions.checkNotNullFromProvides(dispatcher);
    return dispatcher;
  }

  /**
   * Holds the shared instance.
   */
  public static final class Holder {
    public static final IoDispatcherFactory INSTANCE = new IoDispatcherFactory();
  }
}
