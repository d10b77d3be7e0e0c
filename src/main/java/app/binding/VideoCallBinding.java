/*
 * Inflates or wraps the ongoing-call layout and exposes its call controls, status texts, options
 * list and two video renderers as typed fields. inflate creates the tree without attaching, adds
 * it to the parent when asked, and passes it to bind. bind looks up sixteen children by ID in a
 * fixed order. It either returns a complete binding or throws, naming the first child it could not
 * find, so it never returns a partly bound instance.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.twilio.video.VideoTextureView;
import com.twilio.video.VideoView;

public final class VideoCallBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView cameraSwitchIcon;
   @NonNull
   public final FrameLayout localPreviewContainer;
   @NonNull
   public final ImageView endCallIcon;
   @NonNull
   public final TextView callDurationText;
   @NonNull
   public final ImageView speakerIcon;
   @NonNull
   public final ImageView overlayLabel;
   @NonNull
   public final ImageButton actionButton;
   @NonNull
   public final RecyclerView optionsRecycler;
   /**
    * Typed as a plain View, so any view class at this ID passes the lookup.
    */
   @NonNull
   public final View dragFeedOverlay;
   @NonNull
   public final ConstraintLayout controlsContainer;
   @NonNull
   public final TextView nameText;
   /**
    * The main renderer is a VideoView and the small one is a VideoTextureView. bind's lookups cast
    * to these exact types.
    */
   @NonNull
   public final VideoView mainVideoRenderer;
   @NonNull
   public final VideoTextureView smallVideoRenderer;
   @NonNull
   public final CardView smallVideoViewContainer;
   @NonNull
   public final ConstraintLayout dragFeed;
   @NonNull
   public final TextView callStatusText;

   public VideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cameraSwitchIcon, @NonNull FrameLayout localPreviewContainer, @NonNull ImageView endCallIcon,
         @NonNull TextView callDurationText, @NonNull ImageView speakerIcon, @NonNull ImageView overlayLabel, @NonNull ImageButton actionButton,
         @NonNull RecyclerView optionsRecycler, @NonNull View dragFeedOverlay, @NonNull ConstraintLayout controlsContainer, @NonNull TextView nameText,
         @NonNull VideoView mainVideoRenderer, @NonNull VideoTextureView smallVideoRenderer, @NonNull CardView smallVideoViewContainer, @NonNull ConstraintLayout dragFeed,
         @NonNull TextView callStatusText) {
      // Stores the sixteen views as given without checking them. Only bind guarantees that none of
      // them is null.
      this.rootView = rootView;
      this.cameraSwitchIcon = cameraSwitchIcon;
      this.localPreviewContainer = localPreviewContainer;
      this.endCallIcon = endCallIcon;
      this.callDurationText = callDurationText;
      this.speakerIcon = speakerIcon;
      this.overlayLabel = overlayLabel;
      this.actionButton = actionButton;
      this.optionsRecycler = optionsRecycler;
      this.dragFeedOverlay = dragFeedOverlay;
      this.controlsContainer = controlsContainer;
      this.nameText = nameText;
      this.mainVideoRenderer = mainVideoRenderer;
      this.smallVideoRenderer = smallVideoRenderer;
      this.smallVideoViewContainer = smallVideoViewContainer;
      this.dragFeed = dragFeed;
      this.callStatusText = callStatusText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params, and attaching is the
    // separate addView step.
    View root = inflater.inflate(com.galleren.android.R.layout.fragment_ongoing_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when a child is missing, the exception is thrown with the
    // root already added to the parent.
    return bind(root);
  }

  @NonNull
  public static VideoCallBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break jumps to the throw with id naming the view
    // that failed.
    missingId: {
      id = com.galleren.android.R.id.cameraSwitchIcon;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the root is not a ViewGroup. Its generic result is cast on assignment, so a view of
      // another class at this ID throws ClassCastException.
      ImageView cameraSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchIcon == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.localPreviewContainer;
      FrameLayout localPreviewContainer = ViewBindings.findChildViewById(rootView, id);
      if (localPreviewContainer == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.endCallIcon;
      ImageView endCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (endCallIcon == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.callDurationText;
      TextView callDurationText = ViewBindings.findChildViewById(rootView, id);
      if (callDurationText == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.speakerIcon;
      ImageView speakerIcon = ViewBindings.findChildViewById(rootView, id);
      if (speakerIcon == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.overlayLabel;
      ImageView overlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (overlayLabel == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.actionButton;
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.optionsRecycler;
      RecyclerView optionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (optionsRecycler == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.dragFeedOverlay;
      View dragFeedOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dragFeedOverlay == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.controlsContainer;
      ConstraintLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.mainVideoRenderer;
      VideoView mainVideoRenderer = ViewBindings.findChildViewById(rootView, id);
      if (mainVideoRenderer == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.smallVideoRenderer;
      VideoTextureView smallVideoRenderer = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoRenderer == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.smallVideoViewContainer;
      CardView smallVideoViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallVideoViewContainer == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.dragFeed;
      ConstraintLayout dragFeed = ViewBindings.findChildViewById(rootView, id);
      if (dragFeed == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.callStatusText;
      TextView callStatusText = ViewBindings.findChildViewById(rootView, id);
      if (callStatusText == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed. The root itself must still be a
      // ConstraintLayout.
      return new VideoCallBinding((ConstraintLayout) rootView, cameraSwitchIcon, localPreviewContainer, endCallIcon, callDurationText, speakerIcon, overlayLabel, actionButton, optionsRecycler, dragFeedOverlay, controlsContainer, nameText, mainVideoRenderer, smallVideoRenderer, smallVideoViewContainer, dragFeed, callStatusText);
    }
    // For example, a layout that lacks only the call status text passes fifteen lookups and then
    // reports that last view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
