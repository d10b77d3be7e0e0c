/*
 * Binds the guidelines_prompt layout: a LinearLayout root holding a title TextView and a
 * DuaButton. inflate creates the view tree and always defers to bind. bind finds both children in
 * order and throws a NullPointerException naming the first missing id, so it never returns a
 * partly filled binding.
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

import com.galleren.android.views.DuaButton;

/**
 * A line about the image guidelines and the button that opens them.
 */
public final class GuidelinesPromptBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DuaButton guidelinesButton;

  public GuidelinesPromptBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull DuaButton guidelinesButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.guidelinesButton = guidelinesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelinesPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuidelinesPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view manually when asked. A null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.guidelines_prompt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuidelinesPromptBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that was not found.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.guidelinesButton;
      DuaButton guidelinesButton = ViewBindings.findChildViewById(rootView, id);
      if (guidelinesButton == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new GuidelinesPromptBinding((LinearLayout) rootView, titleText, guidelinesButton);
    }
    // Example: a missing guidelinesButton leaves id as R.id.guidelinesButton, and its resource
    // name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
