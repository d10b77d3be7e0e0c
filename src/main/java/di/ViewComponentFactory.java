/*
 * Only stores the application component passed in; it declares nothing else.
 */
package di;

/** The Class ViewComponentFactory. */
public final class ViewComponentFactory {
  public final AppComponentImpl component;

  public ViewComponentFactory(AppComponentImpl component) {
    this.component = component;

  }
}
