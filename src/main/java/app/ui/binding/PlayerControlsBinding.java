/*
 * Groups the views of video player controls under a root View: play/pause, fullscreen and settings
 * buttons, a time bar and two Lottie animations. It has no bind method, so the views must be found
 * elsewhere and passed to the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.DefaultTimeBar;

/**
 * A view binding for the video player controls view.
 */
public final class PlayerControlsBinding implements ViewBinding {
    /**
     * Typed as a plain View rather than a specific layout, so any container can serve as the root
     * returned by getRoot.
     */
    @NonNull public final View rootView;
    @NonNull public final ImageButton playPauseButton;
    @NonNull public final ConstraintLayout controlsLayout;
    @NonNull public final LottieAnimationView bufferAnimation;
    @NonNull public final DefaultTimeBar timeBar;
    @NonNull public final LottieAnimationView overlayAnimation;
    @NonNull public final View scrimView;
    @NonNull public final ImageButton fullscreenButton;
    @NonNull public final ImageButton settingsButton;

    /**
     * Three parameters are ImageButtons and two are LottieAnimationViews, so swapped arguments
     * still compile; match the declared order exactly.
     */
    public PlayerControlsBinding(@NonNull View rootView, @NonNull ImageButton playPauseButton,
            @NonNull ConstraintLayout controlsLayout, @NonNull LottieAnimationView bufferAnimation,
            @NonNull DefaultTimeBar timeBar, @NonNull LottieAnimationView overlayAnimation,
            @NonNull View scrimView, @NonNull ImageButton fullscreenButton,
            @NonNull ImageButton settingsButton) {
        this.rootView = rootView;
        this.playPauseButton = playPauseButton;
        this.controlsLayout = controlsLayout;
        this.bufferAnimation = bufferAnimation;
        this.timeBar = timeBar;
        this.overlayAnimation = overlayAnimation;
        this.scrimView = scrimView;
        this.fullscreenButton = fullscreenButton;
        this.settingsButton = settingsButton;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
