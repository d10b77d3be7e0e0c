/*
 * Declares the data-binding base for a layout with a password input and a title; the concrete
 * subclass supplies the binding logic. The settings view model reaches the layout through
 * setSettings. The static inflate methods ask the data-binding runtime to build the concrete
 * binding for this layout and return it typed as this base.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;
import com.galleren.android.settings.SettingsViewModel;

/**
 * Base for a data-bound settings field; subclasses store the view model in settings through
 * setSettings.
 */
public abstract class FragmentInputNewPasswordBinding extends ViewDataBinding {
   public static final int MAX_VALUE_ID = 0;
   @NonNull
   public final EditText editTextPasswordNew;
   @Bindable
   public SettingsViewModel settings;
   @NonNull
   public final TextView titleView;

   public FragmentInputNewPasswordBinding(Object bindingComponent, View root, EditText editTextPasswordNew, TextView titleView) {
      // Reserves one observed field slot for subclasses to register live data in.
      super(bindingComponent, root, 1);
      this.editTextPasswordNew = editTextPasswordNew;
      this.titleView = titleView;
   }

   public abstract void setSettings(@Nullable SettingsViewModel settings);

   @NonNull
   public static FragmentInputNewPasswordBinding inflate(@NonNull LayoutInflater inflater) {
      // Uses the app-wide default binding component, and inflates with no parent and no attach, so
      // the root comes back unattached.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static FragmentInputNewPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<FragmentInputNewPasswordBinding>inflateInternal(inflater, R.layout.fragment_input_new_password, null, false, component);
   }
}
