package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;
import com.facebook.login.widget.LoginButton;

/**
 * View binding for a ConstraintLayout root. It only keeps view references and binds no data.
 */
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
   * Parameter order differs from field order. Three parameters share the DuaButton type, so
   * swapping them still compiles but binds the wrong buttons.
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
}
