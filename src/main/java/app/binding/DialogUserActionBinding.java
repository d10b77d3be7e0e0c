/*
 * Binds the dialog_user_action layout: a LinearLayout root holding five TextViews, four for report
 * reasons and one for cancelling. inflate builds the tree and hands its root to bind. bind
 * resolves the five views by id in a fixed order and either constructs the binding with all of
 * them or throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The report reasons of a profile, one row each, and the cancel row.
 */
public final class DialogUserActionBinding implements ViewBinding {
  /**
   * Private; the root is reached through getRoot, which is typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView wrongGenderButton;

  @NonNull
  public final TextView inappropriateButton;

  @NonNull
  public final TextView fakeProfileButton;

  @NonNull
  public final TextView otherReasonButton;

  @NonNull
  public final TextView cancelButton;

  /**
   * All five child parameters are TextViews, so swapped arguments compile and only their order
   * ties each view to its field.
   */
  public DialogUserActionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView wrongGenderButton, @NonNull TextView inappropriateButton,
      @NonNull TextView fakeProfileButton, @NonNull TextView otherReasonButton,
      @NonNull TextView cancelButton) {
    this.rootView = rootView;
    this.wrongGenderButton = wrongGenderButton;
    this.inappropriateButton = inappropriateButton;
    this.fakeProfileButton = fakeProfileButton;
    this.otherReasonButton = otherReasonButton;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not the parent. The
    // parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_user_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Worked case: if fakeProfileButton is absent, the first two lookups succeed and id then
      // holds fakeProfileButton's id. The break skips the remaining lookups, and the message ends
      // with that id's full resource name.
      id = R.id.wrongGenderButton;
      TextView wrongGenderButton = ViewBindings.findChildViewById(rootView, id);
      if (wrongGenderButton == null) {
        break missingId;
      }
      id = R.id.inappropriateButton;
      TextView inappropriateButton = ViewBindings.findChildViewById(rootView, id);
      if (inappropriateButton == null) {
        break missingId;
      }
      id = R.id.fakeProfileButton;
      TextView fakeProfileButton = ViewBindings.findChildViewById(rootView, id);
      if (fakeProfileButton == null) {
        break missingId;
      }
      id = R.id.otherReasonButton;
      TextView otherReasonButton = ViewBindings.findChildViewById(rootView, id);
      if (otherReasonButton == null) {
        break missingId;
      }
      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      // Casting the root requires the layout's top view to be a LinearLayout.
      return new DialogUserActionBinding((LinearLayout) rootView, wrongGenderButton, inappropriateButton, fakeProfileButton, otherReasonButton, cancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
