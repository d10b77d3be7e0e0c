/*
 * Declares the data-binding base of the type-delete layout: the confirmation EditText plus an
 * abstract setter for SettingsViewModel that a subclass implements. Both inflate methods go
 * through inflateInternal with type_delete_fragment, no parent and no attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;
import com.galleren.android.settings.SettingsViewModel;

/**
 * Data-binding base of the type-delete screen: the field where the user types the confirmation,
 * and the settings view model variable.
 */
public abstract class FragmentTypeDeleteBinding extends ViewDataBinding {
  @NonNull
  public final EditText editTxtTypeDelete;

  protected FragmentTypeDeleteBinding(Object _bindingComponent, View _root, EditText editTxtTypeDelete) {
    // Zero observable local fields are reserved here.
    super(_bindingComponent, _root, 0);
    this.editTxtTypeDelete = editTxtTypeDelete;
  }

  public abstract void setSettings(@Nullable SettingsViewModel settings);

  @NonNull
  public static FragmentTypeDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTypeDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Because the parent is null and attach is false, the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<FragmentTypeDeleteBinding>inflateInternal(inflater, R.layout.type_delete_fragment, null, false, component);
  }
}
