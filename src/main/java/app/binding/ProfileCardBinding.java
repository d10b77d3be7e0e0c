/*
 * Inflates profile_card or binds an existing view, returning typed references to its avatar,
 * action button, badge and name text. bind checks the four views one after another and throws on
 * the first that is missing, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameText;

  /**
   * The parameter order (avatar, actionButton, badge, nameText) differs from the field order, so
   * arguments must follow this list.
   */
  public ProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull Button actionButton, @NonNull ImageView badge, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.actionButton = actionButton;
    this.badge = badge;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the card root itself; addView then attaches
    // it and requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(com.galleren.android.R.layout.profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.galleren.android.R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        // Each break jumps to the throw with id left at the failed lookup: if avatar exists but
        // badge does not, the message names R.id.badge and nameText is never searched.
        break missingId;
      }

      id = com.galleren.android.R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new ProfileCardBinding((ConstraintLayout) rootView, avatar, actionButton, badge, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
