package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class FeedbackDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final DuaButton primaryButton;

  @NonNull
  public final DuaButton secondaryButton;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final TextView thirdLabel;

  public FeedbackDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull DuaButton primaryButton, @NonNull DuaButton secondaryButton,
      @NonNull ImageView secondImage, @NonNull TextView firstLabel, @NonNull TextView secondLabel,
      @NonNull ImageView thirdImage, @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.secondImage = secondImage;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdImage = thirdImage;
    this.thirdLabel = thirdLabel;
  }

  /**
   * Returns the same instance that was passed in as rootView.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
