/*
 * Holds a root ConstraintLayout with a primary and a secondary DuaButton as public final fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class FragmentBoostDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton primaryButton;

  @NonNull
  public final DuaButton secondaryButton;

  /**
   * Stores the three views as passed. There is no inflate or bind here, so the caller supplies the
   * views and no presence check is done.
   */
  public FragmentBoostDialogBinding(@NonNull ConstraintLayout rootView, @NonNull DuaButton primaryButton,
      @NonNull DuaButton secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
