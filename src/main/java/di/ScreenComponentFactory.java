package di;

/** The Class ScreenComponentFactory. */
public final class ScreenComponentFactory {
  public final AppComponentImpl component;

  /**
   * Holds the application component it was created from; nothing else is stored.
   */
  public ScreenComponentFactory(AppComponentImpl component) {
    this.component = component;

  }

  /**
   * The sign-up screens' component, built anew on every call.
   */
  public final SignUpComponentImpl create() {
    return new SignUpComponentImpl(component);
  }
}
