package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import language.LanguageItem;

/**
 * Data-binding base for a radio button bound to a LanguageItem.
 */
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
    // Zero observable local fields, as LOCAL_FIELD_COUNT states.
    super(_bindingComponent, _root, 0);
    this.radioButton = radioButton;
  }

  /**
   * The item may be null.
   */
  public abstract void setItem(@Nullable LanguageItem item);
}
