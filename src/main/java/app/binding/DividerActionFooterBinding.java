/*
 * Bundles a root ConstraintLayout with a divider, a DuaButton named button and a footer view for
 * direct access.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class DividerActionFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final DuaButton button;

  @NonNull
  public final View footerView;

  /**
   * Assigns the views as given. This class offers no inflate or bind, so lookups and null checks
   * are left to whoever calls it.
   */
  public DividerActionFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerView, @NonNull DuaButton button, @NonNull View footerView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.button = button;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
