package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a camera screen: a PreviewView inside a container, capture and close buttons,
 * four icons and two texts. It only holds references.
 */
public final class CameraPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final ImageView gridIcon;

  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final PreviewView previewView;

  /**
   * The arguments are positional and several share a type: four ImageViews, two ImageButtons and
   * two TextViews. A swapped pair still compiles but wires the wrong view, so the order must match
   * the field list.
   */
  public CameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton captureButton, @NonNull ImageView flashIcon,
      @NonNull FrameLayout previewContainer, @NonNull ImageView switchIcon,
      @NonNull ImageView gridIcon, @NonNull ImageView timerIcon, @NonNull ImageButton closeButton,
      @NonNull TextView hintText, @NonNull TextView statusText,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.flashIcon = flashIcon;
    this.previewContainer = previewContainer;
    this.switchIcon = switchIcon;
    this.gridIcon = gridIcon;
    this.timerIcon = timerIcon;
    this.closeButton = closeButton;
    this.hintText = hintText;
    this.statusText = statusText;
    this.previewView = previewView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
