/*
 * Turns the fragment_liked_you layout into typed references to its eight named views. Either
 * inflate overload inflates the layout, attaches it by hand when asked, and hands the root to
 * bind. bind finds each child by id in a fixed order, then either builds the binding or throws,
 * naming the first id it could not find. The constructor is private, so a binding exists only
 * after every lookup succeeded, and each public field then holds a real view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;
import com.galleren.android.views.DuaButton;

/** View binding of R.layout.fragment_liked_you, the "who liked you" screen. */
public final class FragmentLikedYouBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout; it is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as DuaButton, so the view under this id must be that class; otherwise bind fails here
   * with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final DuaButton actionButton;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView titleText;

  private FragmentLikedYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuaButton actionButton, @NonNull ImageButton button,
      @NonNull ConstraintLayout container, @NonNull FrameLayout frame, @NonNull RecyclerView list,
      @NonNull ProgressBar progress, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.button = button;
    this.container = container;
    this.frame = frame;
    this.list = list;
    this.progress = progress;
    this.refresh = refresh;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikedYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikedYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, because with true it returns the parent instead of the
    // inflated root, and bind would search the wrong view; the parent still supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_liked_you, parent, false);
    // A true value requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikedYouBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id just tried. If
    // actionButton and button are found but container is not, the message names container. Success
    // returns from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.actionButton;
      DuaButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.button;
      ImageButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the root itself must be a ConstraintLayout
      // or this cast throws.
      return new FragmentLikedYouBinding((ConstraintLayout) rootView, actionButton, button,
          container, frame, list, progress, refresh, titleText);
    }
    // getResourceName gives the package:type/entry form, so the message names the view rather than
    // printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
