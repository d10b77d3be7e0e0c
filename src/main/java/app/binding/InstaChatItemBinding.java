/*
 * Gives typed access to the views of one insta_chat_item row. inflate creates the row and passes
 * it to bind, which finds eight children by id and builds the binding, or throws if one is absent.
 * The public constructor also lets a caller that already holds the views build an instance
 * directly, which skips those id checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.views.CircularProgressView;

/**
 * View binding for one row of the insta-chat list: the picture inside its time-left ring, the name,
 * the last message and the unseen, badge, meet and star icons.
 */
public final class InstaChatItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView lastMessageView;

  @NonNull
  public final ImageView unseenIcon;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView meetIndicator;

  @NonNull
  public final ImageView starIcon;

  public InstaChatItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView profileImage,
      @NonNull CircularProgressView progressView, @NonNull TextView nameView,
      @NonNull TextView lastMessageView, @NonNull ImageView unseenIcon,
      @NonNull ImageView badgeIcon, @NonNull ImageView meetIndicator,
      @NonNull ImageView starIcon) {
    this.rootView = rootView;
    this.profileImage = profileImage;
    this.progressView = progressView;
    this.nameView = nameView;
    this.lastMessageView = lastMessageView;
    this.unseenIcon = unseenIcon;
    this.badgeIcon = badgeIcon;
    this.meetIndicator = meetIndicator;
    this.starIcon = starIcon;
  }

  /**
   * Declared to return View although the stored root is a ConstraintLayout; callers needing
   * layout-specific methods read rootView instead.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from the inflater and the caller must
   * supply them when adding the row.
   */
  @NonNull
  public static InstaChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstaChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches by hand, so the returned view is always the row's own root;
    // inflating with true would return the parent.
    View root = inflater.inflate(com.galleren.android.R.layout.insta_chat_item, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child in field order, so if both nameView and starIcon were absent,
   * only nameView would be reported. The root must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static InstaChatItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.galleren.android.R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.progressView;
      // The type comes from the variable, so a view with this id that is not a
      // CircularProgressView makes the assignment throw ClassCastException.
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.lastMessageView;
      TextView lastMessageView = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.unseenIcon;
      ImageView unseenIcon = ViewBindings.findChildViewById(rootView, id);
      if (unseenIcon == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.badgeIcon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.meetIndicator;
      ImageView meetIndicator = ViewBindings.findChildViewById(rootView, id);
      if (meetIndicator == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.starIcon;
      ImageView starIcon = ViewBindings.findChildViewById(rootView, id);
      if (starIcon == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned a view.
      return new InstaChatItemBinding((ConstraintLayout) rootView, profileImage, progressView, nameView, lastMessageView, unseenIcon, badgeIcon, meetIndicator, starIcon);
    }
    // id still holds the lookup that failed, since it is set just before each search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
