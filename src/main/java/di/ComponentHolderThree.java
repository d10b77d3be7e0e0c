/*
 * Keeps the app component it is given in a final field.
 */
package di;

public final class ComponentHolderThree {
    public final AppComponentImpl component;

    public ComponentHolderThree(AppComponentImpl appComponent) {
        this.component = appComponent;
    }
}
