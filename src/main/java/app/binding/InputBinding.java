/*
 * Inflates the input layout or binds an existing view, locating the submit button, label and edit
 * text by ID. It fails fast with a NullPointerException that names the first missing ID. inflate
 * always delegates to bind, so the lookup rules are the same either way.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;

public final class InputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton submitButton;

  @NonNull
  public final TextView label;

  @NonNull
  public final EditText input;

  public InputBinding(@NonNull ConstraintLayout rootView, @NonNull DuaButton submitButton,
      @NonNull TextView label, @NonNull EditText input) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.label = label;
    this.input = input;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  /**
   * Inflates without a parent, so the root gets no parent layout params and stays detached until
   * the caller adds it.
   */
  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so that parent only supplies layout
    // params; it is then added by hand when asked. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The three views are looked up in a fixed order: submit button, label, input. id holds the ID
   * currently being checked, so when a lookup fails the break carries that ID out of the labelled
   * block.
   */
  @NonNull
  public static InputBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.submitButton;
      DuaButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }
      // The root cast succeeds only if the layout's root is a ConstraintLayout; any other root
      // type throws ClassCastException here.
      return new InputBinding((ConstraintLayout) rootView, submitButton, label, input);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so that the
    // exception message names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
