/*
 * Binds the camera layout: a ConstraintLayout root holding a CameraX PreviewView, three
 * ImageButtons, two ImageViews and a plain divider View. inflate delegates to bind, which resolves
 * the seven children by id in a fixed order and stops at the first one that is absent, so the
 * exception names only that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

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
   * Parameters come in lookup order, not field-declaration order; bind passes them positionally,
   * so reordering either list without the other would swap same-typed views such as the three
   * ImageButtons without a compile error.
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

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent's layout params apply to the root without
    // adding it yet.
    View root = inflater.inflate(com.galleren.android.R.layout.camera, parent, false);
    if (attachToParent) {
      // parent is dereferenced only here, so a null parent is accepted unless attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in constructor-parameter order; if both flashButton and previewView are absent,
    // the break at flashButton fires first and only its name is reported.
    missingId: {
      id = com.galleren.android.R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.logoView;
      ImageView logoView = ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.flashButton;
      ImageButton flashButton = ViewBindings.findChildViewById(rootView, id);
      if (flashButton == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.switchButton;
      ImageButton switchButton = ViewBindings.findChildViewById(rootView, id);
      if (switchButton == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.overlayView;
      ImageView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast requires the camera layout's root to be a ConstraintLayout.
      return new CameraBinding((ConstraintLayout) rootView, closeButton, logoView, flashButton, switchButton, overlayView, previewView, dividerView);
    }
    // getResourceName turns the stored int back into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
