package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

/**
 * rootView and content are separate parameters; nothing checks whether they are the same
 * LinearLayout.
 */
public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialButton actionButton;

  public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.content = content;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
