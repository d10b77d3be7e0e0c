/*
 * Typed view holder for the dual_button layout: an icon, an image, a message and two buttons on a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind finds the
 * five children by id and builds the holder, or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class DualButtonBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView message;
    @NonNull
    public final DuaButton primaryButton;
    @NonNull
    public final DuaButton secondaryButton;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The parameter order (icon, primary, secondary, image, message) differs from the field order,
     * and bind relies on it. The two ImageView parameters share a type, as do the two button
     * parameters, so swapping either pair compiles but mixes up the views.
     */
    public DualButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull DuaButton duaButton, @NonNull DuaButton duaButton2, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.primaryButton = duaButton;
        this.secondaryButton = duaButton2;
        this.image = imageView2;
        this.message = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static DualButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout attributes on the root element of the layout file are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false gives matching layout params, and addView
    // then attaches the root only on request. A true flag with a null parent throws there.
    View root = inflater.inflate(com.galleren.android.R.layout.dual_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step records id before its lookup, so a failure at, say, secondaryButton reports that
      // id and not icon or primaryButton.
      id = com.galleren.android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.primaryButton;
      DuaButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.secondaryButton;
      DuaButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout.
      return new DualButtonBinding((ConstraintLayout) rootView, icon, primaryButton, secondaryButton, image, message);
    }
    // This point is reached only by a break above, so id holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
