/*
 * Only stores the application component passed in; it declares nothing else.
 */
package di;

/** The Class DialogComponentFactory. */
public final class DialogComponentFactory {
  public final AppComponentImpl component;

  public DialogComponentFactory(AppComponentImpl component) {
    this.component = component;

  }
}
