/*
 * Wraps a view tree that holds a label, a content layout, an included header, and title and
 * subtitle texts, exposing each as a typed field. bind looks up the children by ID in order and
 * passes the included header to its own binding's bind. It throws on the first direct child that
 * is missing.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ThreeRowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView labelView;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final TitleBinding3 includedHeader;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView titleView;

   public ThreeRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelView, @NonNull ConstraintLayout contentLayout, @NonNull TitleBinding3 includedHeader, @NonNull TextView subtitleView, @NonNull TextView titleView) {
      this.rootView = rootView;
      this.labelView = labelView;
      this.contentLayout = contentLayout;
      this.includedHeader = includedHeader;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

  @NonNull
  public static ThreeRowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break leaves the ID of the view that was not found.
    missingId: {
      id = com.galleren.android.R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.includedHeader;
      View includedHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (includedHeaderView == null) {
        break missingId;
      }
      // The header's own children are resolved by TitleBinding3.bind, outside this method's
      // missing-ID handling.
      TitleBinding3 includedHeader = TitleBinding3.bind(includedHeaderView);

      id = com.galleren.android.R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails with ClassCastException.
      return new ThreeRowBinding((ConstraintLayout) rootView, labelView, contentLayout, includedHeader, subtitleView, titleView);
    }
    // Converts the recorded ID to its resource name. For example, a tree without a subtitle view
    // reports that view's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
