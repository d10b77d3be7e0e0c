/*
 * Pairs a layout's root ConstraintLayout with an inner content ConstraintLayout and returns the
 * root from getRoot so the layout can be placed in the hierarchy.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ContainerBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  public ContainerBinding3(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content) {
    // Both arguments have the same type, so only their order in the call decides which one becomes
    // the root.
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
