/*
 * Stores the given app component in a public field, nothing more.
 */
package di;

/** The Class ProviderComponentFactory. */
public final class ProviderComponentFactory {
  public final AppComponentImpl component;

  public ProviderComponentFactory(AppComponentImpl component) {
    this.component = component;

  }
}
