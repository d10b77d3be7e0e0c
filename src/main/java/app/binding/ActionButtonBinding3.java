/*
 * Pairs a layout's ConstraintLayout root with its DuaButton child as two fixed public references;
 * callers build it directly through the constructor, since no inflate or bind method is offered
 * here.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class ActionButtonBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton actionButton;

  public ActionButtonBinding3(@NonNull ConstraintLayout rootView,
      @NonNull DuaButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  /**
   * Returns the root passed to the constructor unchanged, so its ConstraintLayout type stays
   * reachable through the rootView field.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
