/*
 * Typed view holder for the radio_option layout: one radio button inside a ConstraintLayout root.
 * inflate creates the layout and hands the root to bind, which finds the radio button by id or
 * throws naming the missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

public final class RadioOptionBinding implements ViewBinding {
    @NonNull
    public final MaterialRadioButton radioButton;
    @NonNull
    public final ConstraintLayout rootView;

    public RadioOptionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull MaterialRadioButton materialRadioButton) {
        this.rootView = constraintLayout;
        this.radioButton = materialRadioButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout attributes on the root element of the layout file are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that addView below is the one place the root joins the parent; a
    // true flag with a null parent throws.
    View root = inflater.inflate(com.galleren.android.R.layout.radio_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.galleren.android.R.id.radioButton;
      MaterialRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new RadioOptionBinding((ConstraintLayout) rootView, radioButton);
    }
    // The only id that can fail here is the radio button's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
