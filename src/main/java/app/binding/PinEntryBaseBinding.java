/*
 * Abstract data-binding holder for fragment_verify_account_code. It exposes error, hint, subtitle
 * and title labels, a progress bar and a SquarePinField, plus two bindable variables: a Boolean
 * enabled flag and a SettingsViewModel. The getters return the stored fields, and the setters are
 * abstract, so a concrete subclass decides how assigning a variable schedules a rebind. The
 * three-argument inflate supplies the default component and delegates to the four-argument
 * overload.
 */
package app.binding;

import android.view.View;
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
import com.galleren.android.views.SquarePinField;

import com.galleren.android.R;

public abstract class PinEntryBaseBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public @NonNull
    final TextView errorText;
    public @NonNull
    final TextView hintText;
    public @NonNull
    final ProgressBar progressBar;
    public @NonNull
    final SquarePinField pinField;
    public @NonNull
    final TextView subtitleText;
    public @NonNull
    final TextView titleText;
    @Bindable
    public Boolean mEnabledFlag;
    @Bindable
    public SettingsViewModel mSettingsItem;

    public PinEntryBaseBinding(Object _bindingComponent, View _root
        , TextView errorText
        , TextView subtitleText
        , TextView hintText
        , SquarePinField pinField
        , ProgressBar progressBar
        , TextView titleText
        ) {
        // The count 1 reserves one observable local field, so the library can register a listener
        // for one observable value that the layout references.
        super(_bindingComponent, _root, 1);
        this.errorText = errorText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.pinField = pinField;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
    /**
     * The flag is a boxed Boolean, so null is a valid value distinct from false.
     */
    public abstract void setEnabledFlag(@Nullable java.lang.Boolean enabledFlag);
    @Nullable
    public java.lang.Boolean getEnabledFlag() {
        return mEnabledFlag;
    }
    public abstract void setSettingsItem(@Nullable SettingsViewModel settingsItem);
    @Nullable
    public SettingsViewModel getSettingsItem() {
        return mSettingsItem;
    }

    @NonNull
    public static PinEntryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PinEntryBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates the verify-code layout, attaching it to root only when attachToRoot is true,
        // and returns the library-created binding cast to this type.
        return ViewDataBinding.<PinEntryBaseBinding>inflateInternal(inflater, R.layout.fragment_verify_account_code, root, attachToRoot, component);
    }
}
