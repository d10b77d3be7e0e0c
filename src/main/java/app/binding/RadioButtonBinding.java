/*
 * Abstract data binding for recyclerview_language_item, exposing a MaterialRadioButton and a
 * bindable LanguageItem that subclasses set through setItem. Both inflate overloads reach
 * ViewDataBinding.inflateInternal; the short one supplies the default binding component.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.radiobutton.MaterialRadioButton;

import model.LanguageItem;

import com.galleren.android.R;

public abstract class RadioButtonBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @Bindable
  public LanguageItem mItem;

  @NonNull
  public final MaterialRadioButton radioButton;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public RadioButtonBinding(Object _bindingComponent, View _root,
      MaterialRadioButton radioButton) {
    super(_bindingComponent, _root, 0);
    this.radioButton = radioButton;
  }

  public abstract void setItem(@Nullable LanguageItem item);

  @NonNull
  public static RadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil.getDefaultComponent returns the app-wide component, which is null if none
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RadioButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true, and
    // returns the binding made for it.
    return ViewDataBinding.<RadioButtonBinding>inflateInternal(inflater, R.layout.recyclerview_language_item, root, attachToRoot, component);
  }
}
