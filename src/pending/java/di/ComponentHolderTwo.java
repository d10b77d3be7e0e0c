package di;

/**
 * Only stores the app component; nothing else is built here.
 */
public final class ComponentHolderTwo {
    public final AppComponentImpl component;

    public ComponentHolderTwo(AppComponentImpl appComponent) {
        this.component = appComponent;
    }
}
