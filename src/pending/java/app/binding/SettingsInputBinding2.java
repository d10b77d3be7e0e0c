package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.settings.SettingsViewModel;

/**
 * Base for a data-bound settings field; subclasses store the view model in settings through
 * setSettings.
 */
public abstract class SettingsInputBinding2 extends ViewDataBinding {
   public static final int MAX_VALUE_ID = 0;
   @NonNull
   public final EditText editText;
   @Bindable
   public SettingsViewModel settings;
   @NonNull
   public final TextView titleView;

   public SettingsInputBinding2(Object bindingComponent, View root, EditText editText, TextView titleView) {
      // Reserves one observed field slot for subclasses to register live data in.
      super(bindingComponent, root, 1);
      this.editText = editText;
      this.titleView = titleView;
   }

   public abstract void setSettings(@Nullable SettingsViewModel settings);
}
