/*
 * Groups the views of a video player screen under a root View: a SurfaceView for video, a
 * thumbnail, title and caption text, a buffering indicator, player controls and three
 * ConstraintLayouts. There is no bind method; the constructor receives views that have already
 * been found and assigns them unchecked.
 */
package app.ui.binding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.giphy.sdk.ui.views.GPHVideoControls;
import com.giphy.sdk.ui.views.VideoBufferingIndicator;

/**
 * A view binding for the video player view.
 */
public final class VideoPlayerBinding implements ViewBinding {
    /**
     * Plain View type, so getRoot returns whatever container was given without a cast.
     */
    @NonNull public final View rootView;
    @NonNull public final VideoBufferingIndicator bufferingIndicator;
    @NonNull public final ConstraintLayout controlsContainer;
    @NonNull public final SimpleDraweeView thumbnailView;
    @NonNull public final TextView titleText;
    @NonNull public final ConstraintLayout overlayLayout;
    @NonNull public final SurfaceView videoSurface;
    @NonNull public final TextView captionText;
    @NonNull public final ConstraintLayout bottomLayout;
    @NonNull public final GPHVideoControls videoControls;

    /**
     * Three parameters are ConstraintLayouts and two are TextViews, so passing them in the wrong
     * order compiles and binds the wrong views to fields.
     */
    public VideoPlayerBinding(@NonNull View rootView, @NonNull VideoBufferingIndicator bufferingIndicator,
            @NonNull ConstraintLayout controlsContainer, @NonNull SimpleDraweeView thumbnailView,
            @NonNull TextView titleText, @NonNull ConstraintLayout overlayLayout, @NonNull SurfaceView videoSurface,
            @NonNull TextView captionText, @NonNull ConstraintLayout bottomLayout,
            @NonNull GPHVideoControls videoControls) {
        this.rootView = rootView;
        this.bufferingIndicator = bufferingIndicator;
        this.controlsContainer = controlsContainer;
        this.thumbnailView = thumbnailView;
        this.titleText = titleText;
        this.overlayLayout = overlayLayout;
        this.videoSurface = videoSurface;
        this.captionText = captionText;
        this.bottomLayout = bottomLayout;
        this.videoControls = videoControls;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
