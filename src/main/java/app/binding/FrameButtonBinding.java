/*
 * Pairs a root FrameLayout with its close ImageButton as public final fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Stores both views as given; no lookup or null check happens here.
   */
  public FrameButtonBinding(@NonNull FrameLayout rootView, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
