/*
 * Wraps an inflated layout's constraint root, its action button and its avatar image as typed
 * fields, and returns the root from getRoot for attaching to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class ButtonImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton actionButton;

  @NonNull
  public final ImageView avatar;

  /**
   * The avatar comes first in the parameter list, before the root, so arguments passed in
   * field-declaration order would not compile here.
   */
  public ButtonImageBinding(@NonNull ImageView avatar, @NonNull ConstraintLayout rootView,
      @NonNull DuaButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
