/*
 * Inflates constraint_simple_button or binds an existing view, requiring a Button with id button
 * beneath the root; both inflate overloads finish in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintSimpleButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  public ConstraintSimpleButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintSimpleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false inflates the root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintSimpleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning the parent; addView then attaches the new root and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(com.galleren.android.R.layout.constraint_simple_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintSimpleButtonBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labeled block skips the return and reaches the throw with id still
    // holding the id that was not found.
    missingId: {
      id = com.galleren.android.R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ConstraintSimpleButtonBinding((ConstraintLayout) rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
