package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a divider and a message text in a ConstraintLayout. It only holds references.
 */
public final class DividerMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView messageText;

  public DividerMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
      @NonNull View divider, @NonNull TextView messageText_) {
    this.rootView = rootView;
    this.divider = divider;
    this.messageText = messageText_;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the constructor's rootView unchanged.
    return rootView;
  }

}
