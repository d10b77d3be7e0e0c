/*
 * Binds the two_button layout to its ConstraintLayout root and a negative and a positive
 * DuaButton. inflate always delegates to bind, which requires both buttons and throws with the
 * resource name of the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;

public final class TwoButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton negativeButton;

  @NonNull
  public final DuaButton positiveButton;

  /**
   * Both buttons share a type, so argument order alone decides which is negative and which
   * positive.
   */
  public TwoButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuaButton negativeButton, @NonNull DuaButton positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand afterwards, so the view handed to bind is the layout root
    // and never the parent.
    View root = inflater.inflate(R.layout.two_button, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.negativeButton;
      DuaButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }
      id = R.id.positiveButton;
      DuaButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }
      // A root of any type other than ConstraintLayout fails this cast.
      return new TwoButtonBinding((ConstraintLayout) rootView, negativeButton, positiveButton);
    }
    // Reached only after a break; with negativeButton present and positiveButton absent, the
    // message names R.id.positiveButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
