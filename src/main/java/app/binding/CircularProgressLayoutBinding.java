/*
 * Binds the circular_progress_layout resource to typed fields, including a CircularProgressView,
 * badge and profile images, name and age text and an action button. Callers either inflate, which
 * always ends in bind, or call bind on an existing root. bind resolves each child by id in
 * constructor order and builds the binding only once all are found. A missing child raises a
 * NullPointerException carrying that child's resource name, and a root that is not a
 * ConstraintLayout raises a ClassCastException.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.CircularProgressView;

/**
 * Holds fixed references to the root and ten child views of the circular-progress layout.
 */
public final class CircularProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView badgeApproved;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ImageView badgeProcessing;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final CircularProgressView progressLayout;

  @NonNull
  public final TextView yourHeartIsContagious;

  /**
   * Eleven references arrive positionally in lookup order; four TextViews and three ImageViews
   * share types, so a misordered call compiles and swaps views.
   */
  public CircularProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView badgeProcessing, @NonNull FrameLayout containerView,
      @NonNull ImageView profileImage, @NonNull TextView nameView, @NonNull TextView ageView,
      @NonNull ImageView badgeApproved, @NonNull TextView title, @NonNull Button actionButton,
      @NonNull CircularProgressView progressLayout, @NonNull TextView yourHeartIsContagious) {
    this.rootView = rootView;
    this.badgeProcessing = badgeProcessing;
    this.containerView = containerView;
    this.profileImage = profileImage;
    this.nameView = nameView;
    this.ageView = ageView;
    this.badgeApproved = badgeApproved;
    this.title = title;
    this.actionButton = actionButton;
    this.progressLayout = progressLayout;
    this.yourHeartIsContagious = yourHeartIsContagious;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CircularProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircularProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params here; attaching is done separately below so
    // bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(com.galleren.android.R.layout.circular_progress_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircularProgressLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups follow in this block; whichever fails first leaves its id in id and jumps to the
    // throw, so later children are never searched.
    missingId: {
      id = com.galleren.android.R.id.badgeProcessing;
      ImageView badgeProcessing = ViewBindings.findChildViewById(rootView, id);
      if (badgeProcessing == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.containerView;
      FrameLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.ageView;
      TextView ageView = ViewBindings.findChildViewById(rootView, id);
      if (ageView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.badgeApproved;
      ImageView badgeApproved = ViewBindings.findChildViewById(rootView, id);
      if (badgeApproved == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.progressLayout;
      // findChildViewById's result is cast to CircularProgressView at this assignment, so a view
      // of another type under this id fails with a ClassCastException.
      CircularProgressView progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.yourHeartIsContagious;
      TextView yourHeartIsContagious = ViewBindings.findChildViewById(rootView, id);
      if (yourHeartIsContagious == null) {
        break missingId;
      }

      return new CircularProgressLayoutBinding((ConstraintLayout) rootView, badgeProcessing, containerView, profileImage, nameView, ageView, badgeApproved, title, actionButton, progressLayout, yourHeartIsContagious);
    }
    // Reached only through a break, with id set to the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
