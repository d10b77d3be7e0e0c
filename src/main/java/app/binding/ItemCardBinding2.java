package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a card row. The outer rootView and the inner content are separate ConstraintLayouts, and
 * getRoot returns the outer one.
 */
public final class ItemCardBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView caption;

  public ItemCardBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView avatar, @NonNull TextView label, @NonNull ImageButton actionButton,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.content = content;
    this.avatar = avatar;
    this.label = label;
    this.actionButton = actionButton;
    this.caption = caption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
