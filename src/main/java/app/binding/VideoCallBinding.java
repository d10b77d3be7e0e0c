package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.twilio.video.VideoTextureView;
import com.twilio.video.VideoView;

/**
 * Holds every view of the video call screen; all seventeen are required and assigned once, in
 * parameter order.
 */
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
   @NonNull
   public final View dragFeedOverlay;
   @NonNull
   public final ConstraintLayout controlsContainer;
   @NonNull
   public final TextView nameText;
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

   /**
    * Arguments are positional and many share a type (four ImageView, three TextView, three
    * ConstraintLayout), so swapping two still compiles but stores the wrong view.
    */
   public VideoCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView cameraSwitchIcon, @NonNull FrameLayout localPreviewContainer, @NonNull ImageView endCallIcon,
         @NonNull TextView callDurationText, @NonNull ImageView speakerIcon, @NonNull ImageView overlayLabel, @NonNull ImageButton actionButton,
         @NonNull RecyclerView optionsRecycler, @NonNull View dragFeedOverlay, @NonNull ConstraintLayout controlsContainer, @NonNull TextView nameText,
         @NonNull VideoView mainVideoRenderer, @NonNull VideoTextureView smallVideoRenderer, @NonNull CardView smallVideoViewContainer, @NonNull ConstraintLayout dragFeed,
         @NonNull TextView callStatusText) {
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
      // The participant and local video use different Twilio view classes, VideoView and
      // VideoTextureView.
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
}
