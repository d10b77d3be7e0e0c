/*
 * Binds the recycler_action layout, a ConstraintLayout with a DuaButton and a RecyclerView.
 * inflate builds the view tree and passes it to bind, which finds actionButton, then recyclerView.
 * It returns a binding only when both are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

import com.galleren.android.views.DuaButton;

public final class RecyclerActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuaButton actionButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always detached at inflate time, so the returned view is this layout's root whatever the
    // parent is.
    View root = inflater.inflate(R.layout.recycler_action, parent, false);
    // True requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Break target for a missing child; id still names that child afterwards.
    missingId: {
      id = R.id.actionButton;
      DuaButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new RecyclerActionBinding((ConstraintLayout) rootView, actionButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if only recyclerView is absent, the first check passes and the message ends
    // with the resource name for recyclerView.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
