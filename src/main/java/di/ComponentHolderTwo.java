package di;

/**
 * Only stores the app component; nothing else is built here.
 */
public final class ComponentHolderTwo {
    public final AppComponent2 component;

    public ComponentHolderTwo(AppComponent2 appComponent) {
        this.component = appComponent;
    }
}
