package di;

import coroutine.s0_2;

/** Provides the dispatcher held in s0_2.a. */
public final class ChoosePicturesBinding implements xc.b {
  /**
   * Returns the same s0_2.a value on every call, after passing it to fe.k_2.d.
   */
  @Override
  public final Object get() {
    le.c_2 dispatcher = s0_2.a;
    fe.k_2.d(dispatcher);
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
