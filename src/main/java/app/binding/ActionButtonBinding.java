/*
 * Wraps the action_button layout, a ConstraintLayout root holding one DuaButton, in a holder with
 * typed public fields. The inflate overloads build the view tree detached, attach it to the parent
 * only on request, and pass the root to bind. bind looks the button up by id and either builds the
 * holder or throws an exception naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class ActionButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DuaButton actionButton;

    public ActionButtonBinding(@NonNull ConstraintLayout root, @NonNull DuaButton button) {
        this.rootView = root;
        this.actionButton = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree is neither attached nor measured against any
    // parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the view is added separately, so the root handed to bind is
    // the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the id that was not
    // found, and the code after the block turns it into a resource name.
    missingId: {
      id = R.id.actionButton;
      DuaButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActionButtonBinding((ConstraintLayout) rootView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
