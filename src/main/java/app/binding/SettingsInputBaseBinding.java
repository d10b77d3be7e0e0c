/*
 * Abstract data-binding holder for fragment_input_current_password. It exposes a ProgressBar and
 * the current-password EditText, plus two bindable variables: a SettingsViewModel and a Boolean
 * enabled state. The getters read the stored fields, and the setters are abstract and left to a
 * subclass. Both factories inflate without a parent, using DataBindingUtil's default component
 * unless one is given.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galleren.android.settings.SettingsViewModel;

import com.galleren.android.R;

public abstract class SettingsInputBaseBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public @NonNull
    final ProgressBar progress;
    public @NonNull
    final EditText editTextPasswordCurrent;
    @Bindable
    public SettingsViewModel mSettingsItem;
    /**
     * Unlike mSettingsItem, this field is protected, so code outside the package and subclasses
     * reads it only through getEnabledState.
     */
    @Bindable
    protected Boolean mEnabledState;

    /**
     * The constructor takes editTextPasswordCurrent before progress, the reverse of the field declarations;
     * subclasses must pass them in this order.
     */
    public SettingsInputBaseBinding(Object _bindingComponent, View _root
        , EditText editTextPasswordCurrent
        , ProgressBar progress
        ) {
        // The count 1 reserves one observable local field for the library to listen to.
        super(_bindingComponent, _root, 1);
        this.editTextPasswordCurrent = editTextPasswordCurrent;
        this.progress = progress;
    }
    public abstract void setEnabledState(@Nullable java.lang.Boolean enabledState);
    @Nullable
    public java.lang.Boolean getEnabledState() {
        return mEnabledState;
    }
    public abstract void setSettingsItem(@Nullable SettingsViewModel settingsItem);
    @Nullable
    public SettingsViewModel getSettingsItem() {
        return mSettingsItem;
    }

    @NonNull
    public static SettingsInputBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsInputBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attach set to false returns a detached root that the caller must add
        // to a container itself.
        return ViewDataBinding.<SettingsInputBaseBinding>inflateInternal(inflater, R.layout.fragment_input_current_password, null, false, component);
    }
}
