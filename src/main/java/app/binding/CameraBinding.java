package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds fixed references to the camera screen's root, preview, overlay, logo, divider and three
 * image buttons.
 */
public final class CameraBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ImageButton flashButton;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final ImageView overlayView;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final ImageButton switchButton;

  @NonNull
  public final View dividerView;

  /**
   * Three ImageButton and two ImageView parameters sit next to each other. A misordered call
   * compiles but wires the wrong control.
   */
  public CameraBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
      @NonNull ImageView logoView, @NonNull ImageButton flashButton,
      @NonNull ImageButton switchButton, @NonNull ImageView overlayView,
      @NonNull PreviewView previewView, @NonNull View dividerView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logoView = logoView;
    this.flashButton = flashButton;
    this.switchButton = switchButton;
    this.overlayView = overlayView;
    this.previewView = previewView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
