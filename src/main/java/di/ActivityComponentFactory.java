package di;

/** The Class ActivityComponentFactory. */
public final class ActivityComponentFactory {
  public final AppComponentImpl component;

  /**
   * Holds the application component it was created from; nothing else is stored.
   */
  public ActivityComponentFactory(AppComponentImpl component) {
    this.component = component;

  }

  /**
   * The change-location screens' component, built anew on every call.
   */
  public final ChangeLocationComponentImpl create() {
    return new ChangeLocationComponentImpl(component);
  }
}
