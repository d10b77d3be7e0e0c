/*
 * Binds the labeled_icon layout, a ConstraintLayout with a label, an icon and a value text. Both
 * inflate overloads hand the new root to bind, which finds labelText, iconView and valueText in
 * that order. The binding is built only if all three are there.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

public final class LabeledIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView valueText;

  public LabeledIconBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelText,
      @NonNull ImageView iconView, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.iconView = iconView;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LabeledIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the view is neither attached nor given layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabeledIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the call returns this layout's root; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.labeled_icon, parent, false);
    // When true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabeledIconBinding bind(@NonNull View rootView) {
    int id;
    // A missing child breaks out of this block with id naming it, skipping the return.
    missingId: {
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new LabeledIconBinding((ConstraintLayout) rootView, labelText, iconView, valueText);
    }
    // For example, without iconView, id is R.id.iconView here and the thrown message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
