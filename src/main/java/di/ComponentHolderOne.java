package di;

/**
 * Only holds the app component it was built from; it builds no providers.
 */
public final class ComponentHolderOne {
    public final AppComponent2 component;

    public ComponentHolderOne(AppComponent2 appComponent) {
        this.component = appComponent;
    }
}
