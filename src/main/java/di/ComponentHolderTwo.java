package di;

/**
 * Stores the app component and builds the sign-in screens' component from it.
 */
public final class ComponentHolderTwo {
    public final AppComponentImpl component;

    public ComponentHolderTwo(AppComponentImpl appComponent) {
        this.component = appComponent;
    }

    /**
     * The sign-in screens' component, built anew on every call.
     */
    public final BindingModuleS getBindingModule() {
        return new BindingModuleS(component);
    }
}
