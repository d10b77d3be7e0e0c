/*
 * Only stores the application component passed in; it declares nothing else.
 */
package di;

/** The Class ReceiverComponentFactory. */
public final class ReceiverComponentFactory {
  public final AppComponentImpl component;

  public ReceiverComponentFactory(AppComponentImpl component) {
    this.component = component;

  }
}
