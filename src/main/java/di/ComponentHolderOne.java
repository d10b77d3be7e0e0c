/*
 * Holds the app component passed to its constructor in a final field.
 */
package di;

public final class ComponentHolderOne {
    public final AppComponentImpl component;

    public ComponentHolderOne(AppComponentImpl appComponent) {
        this.component = appComponent;
    }
}
