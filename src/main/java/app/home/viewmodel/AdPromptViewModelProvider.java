/*
 * A Dagger factory whose get() builds a new AdPromptViewModel on each call; InstanceHolder keeps
 * one shared instance of the factory.
 */
package app.home.viewmodel;

public final class AdPromptViewModelProvider implements dagger.internal.Factory<AdPromptViewModel> {

    public static final class InstanceHolder {

        public static final AdPromptViewModelProvider INSTANCE = new AdPromptViewModelProvider();
    }

    @Override
    public final AdPromptViewModel get() {
        return new AdPromptViewModel();
    }
}
