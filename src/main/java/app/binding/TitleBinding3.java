/*
 * Binds a ConstraintLayout root and one title TextView; with no inflate method, callers inflate
 * the layout themselves and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

public final class TitleBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  public TitleBinding3(@NonNull ConstraintLayout rootView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleBinding3 bind(@NonNull View rootView) {
    // Both child views are required; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.title_binding_3_text_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.title_binding_3_text_view_2;
      // This second view is looked up only to confirm it exists; the returned binding keeps
      // titleView alone.
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new TitleBinding3((ConstraintLayout) rootView, titleView);
    }
    // id holds the first missing view's id when control reaches here, since a successful run
    // returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
