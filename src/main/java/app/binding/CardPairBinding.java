package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Holds a header, an action button and two material cards; the stored views are required and set
 * once.
 */
public final class CardPairBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView headerText;
   @NonNull
   public final DuaButton actionButton;
   @NonNull
   public final MaterialCardView firstCard;
   @NonNull
   public final MaterialCardView secondCard;

   public CardPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText, @NonNull DuaButton actionButton, @NonNull TextView firstText,
         @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard) {
      this.rootView = rootView;
      this.headerText = headerText;
      this.actionButton = actionButton;
      this.firstCard = firstCard;
      this.secondCard = secondCard;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
