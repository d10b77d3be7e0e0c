/*
 * Wraps the placeholder layout's root ConstraintLayout as a ViewBinding. Both inflate overloads
 * build the view and pass it to bind, which rejects null and casts it.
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
 * Placeholder shown in place of the featured profiles when there is no network.
 */
public final class PlaceholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PlaceholderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters while the
    // attach is left to the next step. A true flag therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // bind looks up no children, so only the root is checked. It must be a ConstraintLayout, or
    // this cast throws ClassCastException.
    return new PlaceholderBinding((ConstraintLayout) rootView);
  }
}
