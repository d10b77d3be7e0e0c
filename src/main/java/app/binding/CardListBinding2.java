/*
 * Holds typed references to the views of a card layout: a ConstraintLayout root, two
 * MaterialCardViews, two inner ConstraintLayouts, a FrameLayout, an icon, a badge and a label. The
 * caller looks the views up and hands them to the constructor, and getRoot returns the outer
 * ConstraintLayout rather than either card.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardListBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final MaterialCardView secondCard;

  /**
   * The arguments run card, icon, frame, secondCard, content, badge, footer, label, which is not
   * the field order, so positional arguments must follow this list.
   */
  public CardListBinding2(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull ImageView icon, @NonNull FrameLayout frame, @NonNull MaterialCardView secondCard,
      @NonNull ConstraintLayout content, @NonNull AppCompatImageView badge,
      @NonNull ConstraintLayout footer, @NonNull TextView label) {
    this.rootView = rootView;
    this.card = card;
    this.icon = icon;
    this.frame = frame;
    this.secondCard = secondCard;
    this.content = content;
    this.badge = badge;
    this.footer = footer;
    this.label = label;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
