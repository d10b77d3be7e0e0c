/*
 * Wraps the inflated root_layout2 view, whose root must be a ConstraintLayout; with no child views
 * to find, bind only checks for null and casts.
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
 * Exposes only the root layout; there are no child view fields or bound data.
 */
public final class RootLayout2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootLayout2Binding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static RootLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RootLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but with attach false gives the root layout params that suit the
    // parent; addView attaches it only when asked.
    View root = inflater.inflate(R.layout.root_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RootLayout2Binding bind(@NonNull View rootView) {
    // Null is rejected with the parameter name as the message, and a root of another view type
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RootLayout2Binding((ConstraintLayout) rootView);
  }
}
