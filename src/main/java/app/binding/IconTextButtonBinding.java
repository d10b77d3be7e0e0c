/*
 * View-binding holder for a ConstraintLayout with an icon, a text view and a button. Inflation
 * runs from inflate to bind: inflate creates the fragment_unblur_profile layout and optionally
 * adds it to the parent. bind then looks up each child by id and fails with the resource name of
 * the first missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public final Button button;

    public IconTextButtonBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
            @NonNull TextView text, @NonNull Button button) {
        this.root = root;
        this.icon = icon;
        this.text = text;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

  /**
   * The single-argument form inflates with no parent and does not attach.
   */
  @NonNull
  public static IconTextButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconTextButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when attaching, so the parent only supplies
    // layout params and the addView below does the attaching.
    View root = inflater.inflate(com.galleren.android.R.layout.fragment_unblur_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconTextButtonBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each lookup bail out with a break. id is assigned before each lookup,
    // so after a break it names the missing view; the checks run in the order icon, text, button.
    missingId: {
      id = com.galleren.android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new IconTextButtonBinding((ConstraintLayout) rootView, icon, text, button);
    }
    // Converts the failing id into its full resource name, in package:type/entry form, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
