/*
 * Holds typed references to the title text and the two buttons of a dialog layout under a
 * ConstraintLayout root, and getRoot returns that root. The views come in through the constructor,
 * so callers must pass views already found in an inflated layout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoButtonDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button secondaryButton;

  /**
   * The fields are assigned as given, with no null check and no lookup.
   */
  public TwoButtonDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button primaryButton, @NonNull TextView titleText,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.titleText = titleText;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
