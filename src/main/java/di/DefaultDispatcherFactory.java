package di;

import dagger.internal.Factory;
import kotlinx.coroutines.Dispatchers;

/** Provides the default dispatcher. */
public final class DefaultDispatcherFactory implements Factory<Object> {
  /**
   * Returns the same default dispatcher on every call.
   */
  @Override
  public final Object get() {
    return Dispatchers.getDefault();
  }

  /** Holds the shared instance. */
  public static final class Holder {
    /**
     * AppComponentImpl uses this shared instance to build externalScope.
     */
    public static final DefaultDispatcherFactory INSTANCE = new DefaultDispatcherFactory();
  }
}
