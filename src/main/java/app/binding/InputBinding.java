package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * Holds a label, an EditText and a DuaButton submit button under a ConstraintLayout root.
 */
public final class InputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton submitButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText input;

  /**
   * Each argument is stored in the field of the same name. getRoot returns rootView.
   */
  public InputBinding(@NonNull ConstraintLayout rootView, @NonNull DuaButton submitButton,
      @NonNull TextView label, @NonNull EditText input) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.label = label;
    this.input = input;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
