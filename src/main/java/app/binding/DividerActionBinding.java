/*
 * Holds a root ConstraintLayout with a divider view, a DuaButton and a footer view as public final
 * fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class DividerActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final DuaButton actionButton;

  @NonNull
  public final View footerView;

  /**
   * Takes the four views already located by the caller; nothing in this class inflates the layout
   * or checks that a view is present.
   */
  public DividerActionBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull DuaButton actionButton, @NonNull View footerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.actionButton = actionButton;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
