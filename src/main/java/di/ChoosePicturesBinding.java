package di;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** Provides the default dispatcher. */
public final class ChoosePicturesBinding implements Factory<Object> {
  /**
   * Returns the same default dispatcher on every call.
   */
  @Override
  public final Object get() {
    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
    return dispatcher;
  }

  /** Holds the shared instance. */
  public static final class Holder {
    /**
     * AppComponentImpl uses this shared instance to build externalScope.
     */
    public static final ChoosePicturesBinding INSTANCE = new ChoosePicturesBinding();
  }
}
