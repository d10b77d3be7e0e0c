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

import app.contracts.StringLiveDataSource;

import com.galleren.android.R;

/**
 * Base for a data-bound form with state and enabled variables; subclasses implement both setters.
 */
public abstract class LoginFormBinding extends ViewDataBinding {
   public static final int MAX_ID = 0;
   @Bindable
   public StringLiveDataSource state;
   /**
    * enabled is a nullable Boolean, so subclasses must handle null as well as true and false.
    */
   @Bindable
   public Boolean enabled;
   @NonNull
   public final EditText inputField;
   @NonNull
   public final TextView maskedText;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final TextView submitText;
   @NonNull
   public final TextView linkText;

   public LoginFormBinding(Object bindingComponent, View root, EditText inputField, TextView maskedText, ProgressBar progressBar, TextView submitText, TextView linkText) {
      // Reserves one observed field slot for subclasses to register.
      super(bindingComponent, root, 1);
      this.inputField = inputField;
      this.maskedText = maskedText;
      this.progressBar = progressBar;
      this.submitText = submitText;
      this.linkText = linkText;
   }

   public abstract void setEnabled(@Nullable Boolean enabled);

   public abstract void setState(@Nullable StringLiveDataSource state);

   @NonNull
   public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      return ViewDataBinding.<LoginFormBinding>inflateInternal(inflater, R.layout.fragment_verify_email, null, false, component);
   }
}
