package di;

import coroutine.s0_2;

/**
 * Provides the dispatcher held in s0_2.b_4.
 */
public final class BrandBinding implements xc.b {
  /**
   * Returns the same s0_2.b_4 value on every call, after passing it to fe.k_2.d.
   */
  @Override
  public final Object get() {
    le.b dispatcher = s0_2.b_4;
    fe.k_2.d(dispatcher);
    return dispatcher;
  }

  /**
   * Holds the shared instance.
   */
  public static final class Holder {
    public static final BrandBinding INSTANCE = new BrandBinding();
  }
}
