/*
 * Both inflate overloads end in bind, which checks the three children in the order actionCancel,
 * divider, terms. It builds the binding only when all three are found; the first absent one is
 * reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of the terms sheet (layout terms_bottom_sheet): a cancel action, a divider and the
 * terms text in a ConstraintLayout.
 */
public final class DividerMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionCancel;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView terms;

  public DividerMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView actionCancel,
      @NonNull View divider, @NonNull TextView terms) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.divider = divider;
    this.terms = terms;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the returned view is the sheet's own root; the parent, if any, only
    // supplies layout params before the optional manual attach.
    View root = inflater.inflate(com.galleren.android.R.layout.terms_bottom_sheet, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerMessageBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the error path after this block, with id still holding the id that
    // was not found.
    missingId: {
      id = com.galleren.android.R.id.actionCancel;
      TextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }
      id = com.galleren.android.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = com.galleren.android.R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }
      // The cast comes after the lookups, so a missing child is reported before a root that is not
      // a ConstraintLayout can fail the cast.
      return new DividerMessageBinding((ConstraintLayout) rootView, actionCancel, divider, terms);
    }
    // Resolves the failing id to its resource name so the exception text names the view; for
    // example, the name ends in id/terms when the terms text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
