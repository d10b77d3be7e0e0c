/*
 * Keeps ready-made references to a card layout's root, two text views and a close image, so
 * callers reach them without a lookup; getRoot returns the stored root for code that expects a
 * ViewBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class CardItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView subtitleText;

  public CardItemBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull DuaButton button, @NonNull ImageView closeButton,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
