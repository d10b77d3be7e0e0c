/*
 * Abstract data binding for the fragment_verify_new_password layout that exposes a password
 * EditText, a caption TextView, a ProgressBar and a SettingsViewModel variable. The concrete
 * subclass implements setSettings. The static inflate methods build the binding through
 * ViewDataBinding.inflateInternal with no parent, so callers attach the root themselves.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galleren.android.settings.SettingsViewModel;

import com.galleren.android.R;

public abstract class SettingsFormBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAG = 0;
    @NonNull
    public final EditText editTextPasswordVerify;
    @NonNull
    public final TextView caption;
    @NonNull
    public final ProgressBar progress;
    /**
     * Bindable field for the view model, which stays null until something sets it.
     */
    @Bindable
    public SettingsViewModel settings;

    public SettingsFormBinding(Object _bindingComponent, View _root
            , EditText editTextPasswordVerify
            , TextView caption
            , ProgressBar progress
    ) {
        // The 1 is the number of local observable fields the binding can track for change events.
        super(_bindingComponent, _root, 1);
        this.editTextPasswordVerify = editTextPasswordVerify;
        this.caption = caption;
        this.progress = progress;
    }

    public abstract void setSettings(@Nullable SettingsViewModel settings);

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null parent and false leaves the root without parent layout params and
        // detached.
        return ViewDataBinding.<SettingsFormBinding>inflateInternal(inflater, R.layout.fragment_verify_new_password, null, false, component);
    }
}
