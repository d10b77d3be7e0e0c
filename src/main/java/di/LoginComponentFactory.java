package di;

/**
 * Stores the app component and builds the sign-in screens' component from it.
 */
public final class LoginComponentFactory {
    public final AppComponentImpl component;

    public LoginComponentFactory(AppComponentImpl appComponent) {
        this.component = appComponent;
    }

    /**
     * The sign-in screens' component, built anew on every call.
     */
    public final LoginComponentImpl create() {
        return new LoginComponentImpl(component);
    }
}
