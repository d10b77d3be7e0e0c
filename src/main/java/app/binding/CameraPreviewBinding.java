/*
 * Holds direct references to the root and ten child views of the camera_preview layout, so callers
 * can reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads or hands an already inflated root to bind. Both paths end in bind, which looks
 * up each child by resource id in a fixed order and builds the binding only after every lookup
 * succeeds. If any child is absent, bind reports the first missing id by its resource name instead
 * of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the incoming call screen: a PreviewView inside a container, answer and decline
 * buttons, the caller's picture, two badges, a blurred picture and two texts.
 */
public final class CameraPreviewBinding implements ViewBinding {
  /**
   * The top of the layout. bind casts the root it is given to ConstraintLayout, so a root of any
   * other type fails with a ClassCastException, but only after all child lookups have passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton captureButton;

  @NonNull
  public final ImageView callerImage;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final ImageView badgeApproved;

  @NonNull
  public final ImageView gridIcon;

  @NonNull
  public final ImageView badgeProcessing;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final PreviewView previewView;

  /**
   * Stores the given views as they are and does no lookup or null check itself; presence is
   * checked in bind.
   */
  public CameraPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton captureButton, @NonNull ImageView callerImage,
      @NonNull FrameLayout previewContainer, @NonNull ImageView badgeApproved,
      @NonNull ImageView gridIcon, @NonNull ImageView badgeProcessing, @NonNull ImageButton closeButton,
      @NonNull TextView hintText, @NonNull TextView statusText,
      @NonNull PreviewView previewView) {
    this.rootView = rootView;
    this.captureButton = captureButton;
    this.callerImage = callerImage;
    this.previewContainer = previewContainer;
    this.badgeApproved = badgeApproved;
    this.gridIcon = gridIcon;
    this.badgeProcessing = badgeProcessing;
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

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's own root rather
    // than the parent. The parent, if given, still supplies layout params, and attaching is done
    // by hand below.
    View root = inflater.inflate(com.galleren.android.R.layout.camera_preview, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraPreviewBinding bind(@NonNull View rootView) {
    // Holds the id of the view currently being looked up, so after a break it names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out to the error path after this block. When every check passes,
    // the method returns from inside the block, so the code after it runs only when a view is
    // missing.
    missingId: {
      id = com.galleren.android.R.id.captureButton;
      ImageButton captureButton = ViewBindings.findChildViewById(rootView, id);
      if (captureButton == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.callerImage;
      ImageView callerImage = ViewBindings.findChildViewById(rootView, id);
      if (callerImage == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.badgeApproved;
      ImageView badgeApproved = ViewBindings.findChildViewById(rootView, id);
      if (badgeApproved == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.gridIcon;
      ImageView gridIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridIcon == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.badgeProcessing;
      ImageView badgeProcessing = ViewBindings.findChildViewById(rootView, id);
      if (badgeProcessing == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.previewView;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      // All ten children were found, and only now is the root cast.
      return new CameraPreviewBinding((ConstraintLayout) rootView, captureButton, callerImage, previewContainer, badgeApproved, gridIcon, badgeProcessing, closeButton, hintText, statusText, previewView);
    }
    // Turns the failing id into its full resource name for the message; for example, a missing
    // close button yields a name ending in id/closeButton.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries that resource name, so the failure points at the view that could not
    // be found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
