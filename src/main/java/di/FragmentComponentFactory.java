/*
 * Only stores the application component passed in; it declares nothing else.
 */
package di;

/** The Class FragmentComponentFactory. */
public final class FragmentComponentFactory {
  public final AppComponentImpl component;

  public FragmentComponentFactory(AppComponentImpl component) {
    this.component = component;

  }
}
