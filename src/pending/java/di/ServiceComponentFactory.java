package di;

/** The Class ServiceComponentFactory. */
public final class ServiceComponentFactory {
  public final AppComponentImpl component;

  /**
   * Holds the application component it was created from; nothing else is stored.
   */
  public ServiceComponentFactory(AppComponentImpl component) {
    this.component = component;

  }
}
