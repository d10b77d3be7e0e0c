/*
 * Inflates or wraps the card-pair layout and exposes its header text, action button, first text
 * and two material cards as typed fields. Both inflate overloads inflate without attaching, add
 * the root to the parent when asked, and then call bind. bind looks up each required child by ID
 * and builds a binding only when all five children are found. Otherwise it throws, so the layout
 * is checked in that one place.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.views.DuaButton;
import com.google.android.material.card.MaterialCardView;

import com.galleren.android.R;

public final class CardPairBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView headerText;
   @NonNull
   public final DuaButton actionButton;
   @NonNull
   public final TextView firstText;
   @NonNull
   public final MaterialCardView firstCard;
   @NonNull
   public final MaterialCardView secondCard;

   public CardPairBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerText, @NonNull DuaButton actionButton, @NonNull TextView firstText,
         @NonNull MaterialCardView firstCard, @NonNull MaterialCardView secondCard) {
      this.rootView = rootView;
      this.headerText = headerText;
      this.actionButton = actionButton;
      this.firstText = firstText;
      this.firstCard = firstCard;
      this.secondCard = secondCard;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }

   @NonNull
   public static CardPairBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the root's layout params are not resolved against any container, and
      // nothing is attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static CardPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
      // layout params. Attaching is done explicitly on the next lines.
      View root = inflater.inflate(R.layout.card_pair, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static CardPairBinding bind(@NonNull View rootView) {
      int id;
      // Each step stores its ID in id before searching. A break out of this block therefore leaves
      // id naming the first child that was not found.
      missingId: {
         id = R.id.headerText;
         TextView headerText = ViewBindings.findChildViewById(rootView, id);
         if (headerText == null) {
            break missingId;
         }

         id = R.id.actionButton;
         DuaButton actionButton = ViewBindings.findChildViewById(rootView, id);
         if (actionButton == null) {
            break missingId;
         }

         id = R.id.firstText;
         TextView firstText = ViewBindings.findChildViewById(rootView, id);
         if (firstText == null) {
            break missingId;
         }

         id = R.id.firstCard;
         MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
         if (firstCard == null) {
            break missingId;
         }

         id = R.id.secondCard;
         MaterialCardView secondCard = ViewBindings.findChildViewById(rootView, id);
         if (secondCard == null) {
            break missingId;
         }

         // Casts the root to ConstraintLayout. A root of any other type fails here with
         // ClassCastException, not with the missing-view error.
         return new CardPairBinding((ConstraintLayout) rootView, headerText, actionButton, firstText, firstCard, secondCard);
      }
      // Reached only through a break. The missing ID becomes its resource name, so a layout that
      // lacks only the second card reports that card's name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
