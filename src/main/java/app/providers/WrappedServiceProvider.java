/*
 * Dagger factory, held as one shared instance, that builds a new NotificationSettingsViewModel on
 * every get call.
 */
package app.providers;

public final class WrappedServiceProvider implements dagger.internal.Factory<Object> {

    public static final class InstanceHolder {

        public static final WrappedServiceProvider INSTANCE = new WrappedServiceProvider();
    }

    @Override
    public final Object get() {
        return new NotificationSettingsViewModel();
    }
}
