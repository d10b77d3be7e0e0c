package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding for two cards and an action button in a ConstraintLayout. It only holds references.
 */
public final class CardPairBinding5 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView leftCard;

  @NonNull
  public final MaterialCardView rightCard;

  @NonNull
  public final DuaButton actionButton;

  /**
   * leftCard and rightCard share a type, so the argument order alone decides which side each card
   * is bound to.
   */
  public CardPairBinding5(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView leftCard,
      @NonNull MaterialCardView rightCard, @NonNull DuaButton actionButton) {
    this.rootView = rootView;
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
