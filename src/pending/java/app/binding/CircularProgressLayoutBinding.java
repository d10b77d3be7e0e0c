package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.CircularProgressView;

/**
 * Holds fixed references to the root and nine child views of the circular-progress layout.
 */
public final class CircularProgressLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final ImageView thumbView;

  @NonNull
  public final CircularProgressView progressView;

  /**
   * Views must be passed positionally in exactly this sequence. Several parameters share a type
   * (ImageView, TextView), so swapping two of them still compiles but binds the wrong view.
   */
  public CircularProgressLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView, @NonNull FrameLayout containerView,
      @NonNull ImageView thumbView, @NonNull TextView nameView, @NonNull TextView ageView,
      @NonNull ImageView badgeView, @NonNull TextView countView, @NonNull Button actionButton,
      @NonNull CircularProgressView progressView, @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.containerView = containerView;
    this.thumbView = thumbView;
    this.nameView = nameView;
    this.ageView = ageView;
    this.badgeView = badgeView;
    this.countView = countView;
    this.actionButton = actionButton;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
