package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * Holds fixed references to a root layout and its negative and positive buttons.
 */
public final class TwoButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton negativeButton;

  @NonNull
  public final DuaButton positiveButton;

  /**
   * Both buttons share a type, so swapping the arguments compiles but exchanges their roles.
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
}
