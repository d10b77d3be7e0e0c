/*
 * Inflates a layout given by a literal id and wraps its FrameLayout root, which serves as both
 * rootView and container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ItemFrameBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  public ItemFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public static ItemFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // attachToRoot is false, so parent only supplies layout params and the returned view is the
    // new root, which the caller must add to a view tree itself.
    View root = inflater.inflate(2131624544, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) root;

    return new ItemFrameBinding(container, container);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
