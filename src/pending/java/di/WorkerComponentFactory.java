package di;

/** The Class WorkerComponentFactory. */
public final class WorkerComponentFactory {
  public final AppComponentImpl component;

  /**
   * Holds the application component it was created from; nothing else is stored.
   */
  public WorkerComponentFactory(AppComponentImpl component) {
    this.component = component;

  }
}
