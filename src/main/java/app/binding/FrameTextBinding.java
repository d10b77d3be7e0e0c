/*
 * Wraps a FrameLayout root after checking that a TextView with a fixed literal id exists beneath
 * it; the text view itself is not kept in a field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  public FrameTextBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @NonNull
  public static FrameTextBinding bind(@NonNull View rootView) {
    // This cast throws ClassCastException for a root of another type, and a view with the checked
    // id that is not a TextView fails the cast below; the same frame fills both rootView and
    // contentFrame.
    FrameLayout contentFrame = (FrameLayout) rootView;

    // The layout must contain its text view.
    if ((TextView) ViewBindings.findChildViewById(rootView, 2131430101) == null) {
      String resourceName = rootView.getResources().getResourceName(2131430101);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    return new FrameTextBinding(contentFrame, contentFrame);
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
