/*
 * Gives typed, non-null access to every view of the login layout. Callers normally go through
 * inflate, which inflates the layout and hands the root to bind; bind looks up each required child
 * by id in a fixed order and either builds the binding or throws naming the first missing view.
 * getRoot returns the ConstraintLayout root so the binding can be used wherever a ViewBinding is
 * expected.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.facebook.login.widget.LoginButton;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final DuaButton primaryButton;

  @NonNull
  public final DuaButton secondaryButton;

  @NonNull
  public final DuaButton tertiaryButton;

  @NonNull
  public final LoginButton facebookButton;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final VideoView videoView;

  /**
   * Arguments come in the order bind finds the views, which differs from the order the fields are
   * declared in.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull DuaButton primaryButton, @NonNull DuaButton secondaryButton,
      @NonNull DuaButton tertiaryButton, @NonNull LoginButton facebookButton,
      @NonNull ProgressBar loadingBar, @NonNull Button actionButton,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.tertiaryButton = tertiaryButton;
    this.facebookButton = facebookButton;
    this.loadingBar = loadingBar;
    this.actionButton = actionButton;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and attaching by hand below lets the parent supply layout parameters
    // while the returned view stays the layout root, not the parent.
    View root = inflater.inflate(R.layout.login, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path instead of
    // repeating the throw eight times.
    missingId: {
      // id is set before each lookup so that, on a break, it still holds the id that was not
      // found; for example, a missing secondary button leaves id equal to R.id.secondaryButton.
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.primaryButton;
      DuaButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }
      id = R.id.secondaryButton;
      DuaButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }
      id = R.id.tertiaryButton;
      DuaButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryButton == null) {
        break missingId;
      }
      id = R.id.facebookButton;
      LoginButton facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }
      id = R.id.loadingBar;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }
      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // inflated root is not a ConstraintLayout.
      return new LoginBinding((ConstraintLayout) rootView, titleText, primaryButton,
          secondaryButton, tertiaryButton, facebookButton, loadingBar, actionButton, videoView);
    }
    // Turns the numeric id into its full resource name so the message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
