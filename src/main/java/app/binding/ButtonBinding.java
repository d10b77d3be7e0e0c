/*
 * Holds direct references to a layout's ConstraintLayout root and its DuaButton, so callers reach
 * the button without a view lookup; getRoot hands the root back through the ViewBinding interface.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class ButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton submitButton;

  public ButtonBinding(@NonNull ConstraintLayout rootView, @NonNull DuaButton submitButton) {
    this.rootView = rootView;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
