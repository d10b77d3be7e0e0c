/*
 * Holds a ConstraintLayout root and a DuaButton supplied by the caller; it has no inflate or bind
 * of its own, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class ConstraintDuaButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton button;

  public ConstraintDuaButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuaButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
