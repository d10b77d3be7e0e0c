package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.settings.SettingsViewModel;

public abstract class SettingsInputBaseBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public @NonNull
    final ProgressBar progress;
    public @NonNull
    final EditText status;
    @Bindable
    public SettingsViewModel mSettingsItem;

    /**
     * The constructor takes status before progress, the reverse of the field declarations;
     * subclasses must pass them in this order.
     */
    public SettingsInputBaseBinding(Object _bindingComponent, View _root
        , EditText status
        , ProgressBar progress
        ) {
        // One observable field is tracked by local id.
        super(_bindingComponent, _root, 1);
        this.status = status;
        this.progress = progress;
    }
    public abstract void setEnabledState(@Nullable java.lang.Boolean enabledState);
    public abstract void setSettingsItem(@Nullable SettingsViewModel settingsItem);

}
