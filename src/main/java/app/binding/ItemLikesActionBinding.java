/*
 * Binds an existing root by checking that four child views are present, and keeps the root and its
 * DuaButton. There is no inflate here: bind is the only factory, and it throws a
 * NullPointerException naming the first absent view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.views.DuaButton;

public final class ItemLikesActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton actionButton;

  public ItemLikesActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuaButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @NonNull
  public static ItemLikesActionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order actionButton, dateText, iconImage, timeText; a null breaks out with
    // id left on the missing view.
    missingId: {
      id = com.galleren.android.R.id.actionButton;
      DuaButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The layout must also contain these three views for bind to succeed, although the binding
      // itself holds only the root and actionButton.
      id = com.galleren.android.R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new ItemLikesActionBinding((ConstraintLayout) rootView, actionButton);
    }
    // For example, a layout without timeText passes the first three checks and throws with a name
    // ending in id/timeText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
