/*
 * Binds the constraint2 layout, whose only bound view is its root ConstraintLayout. inflate
 * creates the view and passes it to bind, which checks it for null, casts it and wraps it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binds only the root ConstraintLayout; no child views are held.
 */
public final class Constraint2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public Constraint2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Constraint2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Constraint2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Constraint2Binding bind(@NonNull View rootView) {
    // The root is the only view needed, so instead of naming a resource id this throws with the
    // fixed message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException.
    return new Constraint2Binding((ConstraintLayout) rootView);
  }
}
