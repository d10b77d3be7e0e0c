/*
 * Binding for the root_layout layout, whose only referenced view is its ConstraintLayout root.
 * inflate builds the layout, optionally attaches it, and passes the root to bind, which wraps it
 * without looking up any children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.galleren.android.R;

public final class RootLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootLayoutBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.root_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootLayoutBinding bind(@NonNull View rootView) {
    // Without this check a null view would pass the cast below without error and be stored as the
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // No children are looked up, so any ConstraintLayout is accepted; a root of another type
    // throws ClassCastException here.
    return new RootLayoutBinding((ConstraintLayout) rootView);
  }
}
