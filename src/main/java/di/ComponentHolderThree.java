package di;

/**
 * Holds just the app component passed in; no providers are created.
 */
public final class ComponentHolderThree {
    public final AppComponent2 component;

    public ComponentHolderThree(AppComponent2 appComponent) {
        this.component = appComponent;
    }
}
