/*
 * Abstract data binding for an email-entry form that exposes its text field, two text views, a
 * label and a progress bar. It declares bindable state and enabled values, which concrete
 * subclasses set through the abstract setters. Inflation goes through inflateInternal with the
 * default component unless the caller passes one.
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

import app.contracts.StringLiveDataSource;

import com.galleren.android.R;

public abstract class LoginFormBinding extends ViewDataBinding {
   public static final int MAX_ID = 0;
   @Bindable
   protected StringLiveDataSource mState;
   @Bindable
   protected Boolean mEnabled;
   @NonNull
   public final EditText editTextEmail;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final ProgressBar progressBar;
   @NonNull
   public final TextView titleView;
   @NonNull
   public final TextView label;

   public LoginFormBinding(Object bindingComponent, View root, EditText editTextEmail, TextView subtitleView, ProgressBar progressBar, TextView titleView, TextView label) {
      // Reserves one local field slot for observation, unlike the bindings here that reserve none.
      super(bindingComponent, root, 1);
      this.editTextEmail = editTextEmail;
      this.subtitleView = subtitleView;
      this.progressBar = progressBar;
      this.titleView = titleView;
      this.label = label;
   }

   public abstract void setEnabled(@Nullable Boolean enabled);

   public abstract void setState(@Nullable StringLiveDataSource state);

   @Nullable
   public StringLiveDataSource getState() {
      // Returns the last state that a subclass stored, or null before any is set.
      return mState;
   }

   @NonNull
   public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static LoginFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
      // Always inflates with no parent and without attaching, so the caller places the root
      // itself.
      return ViewDataBinding.<LoginFormBinding>inflateInternal(inflater, R.layout.fragment_verify_email, null, false, component);
   }
}
