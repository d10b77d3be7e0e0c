/*
 * Abstract data binding for the searchable my-information screen: a title, a progress bar, two
 * text inputs with their layouts and labels, and an error text. A single bindable variable, mType,
 * selects which kind of information the screen handles; subclasses implement setType to store it
 * and schedule a rebind, and getType reads it back. The static inflate methods build the binding
 * from fragment_my_information without attaching it to any parent.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment;
import com.google.android.material.textfield.TextInputLayout;

public abstract class MyInformationSearchBinding extends ViewDataBinding {
  @NonNull
  public final TextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  /**
   * Holds the value last given to setType; the layout's expressions read it when bindings run.
   */
  @Bindable
  public MyInformationSearchableFragment.MyInformationSearchableType mType;

  public MyInformationSearchBinding(Object _bindingComponent, View _root, TextView title,
      ProgressBar progress, EditText firstInput, EditText secondInput, TextView errorText,
      TextInputLayout firstLayout, TextInputLayout secondLayout, TextView firstLabel,
      TextView secondLabel) {
    // The 0 tells ViewDataBinding this layout has no local observable fields to track.
    super(_bindingComponent, _root, 0);
    this.title = title;
    this.progress = progress;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.errorText = errorText;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public abstract void setType(
      @Nullable MyInformationSearchableFragment.MyInformationSearchableType type);

  @Nullable
  public MyInformationSearchableFragment.MyInformationSearchableType getType() {
    // Returns null until setType has been called with a value.
    return mType;
  }

  @NonNull
  public static MyInformationSearchBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Uses the app-wide default component, so callers need not supply one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyInformationSearchBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false attach flag mean the returned root has no parent and no parent
    // layout parameters.
    return ViewDataBinding.<MyInformationSearchBinding>inflateInternal(inflater, com.galleren.android.R.layout.fragment_my_information, null, false, component);
  }


}
