/*
 * Inflates or wraps the PIN-entry layout and exposes error, hint and label text views plus a
 * square PIN field. inflate builds the tree without attaching, adds it to the parent when asked,
 * and calls bind. bind resolves each child by ID in a fixed order and stops at the first one that
 * is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.SquarePinField;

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

  @NonNull
  public static PinFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. Attaching happens only through the addView call below.
    View root = inflater.inflate(R.layout.pin_field_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinFieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A break out of this labelled block means the view for the current id was not found.
    missingId: {
      id = R.id.errorView;
      TextView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      id = R.id.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }
      id = R.id.pinField;
      SquarePinField pinField = ViewBindings.findChildViewById(rootView, id);
      if (pinField == null) {
        break missingId;
      }
      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed. The root must be a ConstraintLayout for the
      // cast to pass.
      return new PinFieldBinding((ConstraintLayout) rootView, errorView, hintView, pinField,
          labelView);
    }
    // Names the missing view in the exception. For example, a layout with no hint view reports the
    // hint view's resource name, because id was set just before that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
