/*
 * Keeps the app component it is given; it creates nothing itself.
 */
package di;

/** The Class AdapterComponentFactory. */
public final class AdapterComponentFactory {
  public final AppComponentImpl component;

  public AdapterComponentFactory(AppComponentImpl component) {
    this.component = component;

  }
}
