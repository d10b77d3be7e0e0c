/*
 * Holds typed references to a button-bar layout whose root is a LinearLayout, with a content row
 * and an action button inside it. bind looks up the two children by id under a view the caller has
 * already inflated, and builds the binding only when both are found. Callers then reach the views
 * through the final fields, and reach the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MaterialButton actionButton;

  public ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.content = content;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block sends every failed lookup to one shared error path, with id still holding
    // the id that was not found. For example, if content is present but actionButton is absent,
    // the message names actionButton.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      id = R.id.actionButton;
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The root is cast without a type check, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ButtonBarBinding((LinearLayout) rootView, content, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
