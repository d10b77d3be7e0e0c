package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.SquarePinField;

/**
 * Holds a pin entry field with its label, hint and error text; all are required and set once.
 */
public final class PinFieldBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView errorView;
   @NonNull
   public final TextView hintView;
   @NonNull
   public final SquarePinField pinField;
   @NonNull
   public final TextView labelView;

   public PinFieldBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorView, @NonNull TextView hintView, @NonNull SquarePinField pinField, @NonNull TextView labelView) {
      this.rootView = rootView;
      this.errorView = errorView;
      this.hintView = hintView;
      this.pinField = pinField;
      this.labelView = labelView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
