/*
 * Abstract data-binding holder for a phone verification form, with a country code picker, a phone
 * EditText, an error label, a progress bar and a submit label inside a container. It carries one
 * bindable Boolean that layout expressions read and that setLoading writes in the concrete class.
 * The inflate overloads pass the fragment_verify_phone layout to inflateInternal, using the
 * default component when none is given.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import com.galleren.android.R;

public abstract class PhoneInputBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  /**
   * The field is a boxed Boolean so it can be null; the concrete class unboxes it with safeUnbox,
   * which turns null into false.
   */
  @Bindable
  public Boolean mLoading;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView submitText;

  static {
    DEFAULT_FLAGS = 0;
  }

  public PhoneInputBinding(Object _bindingComponent, View _root,
      CountryCodePicker countryPicker, EditText phoneInput, TextView errorText,
      ConstraintLayout container, View divider, ProgressBar progressBar, TextView submitText) {
    // 0 local fields means no observable values are watched.
    super(_bindingComponent, _root, 0);
    this.countryPicker = countryPicker;
    this.phoneInput = phoneInput;
    this.errorText = errorText;
    this.container = container;
    this.divider = divider;
    this.progressBar = progressBar;
    this.submitText = submitText;
  }

  /**
   * The concrete class stores the value, marks it dirty and requests a rebind; the views change on
   * the next executeBindings.
   */
  public abstract void setLoading(@Nullable Boolean Loading);

  @NonNull
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload uses the default binding component, so only the four-argument overload does
    // the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhoneInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the view is added to root, so root must then be non-null.
    return ViewDataBinding.<PhoneInputBinding>inflateInternal(inflater, R.layout.fragment_verify_phone, root, attachToRoot, component);
  }
}
