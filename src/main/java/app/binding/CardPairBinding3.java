/*
 * Holds a card item's views as typed fields, namely the outer card, a second card, an image and a
 * text view, and exposes the outer card through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardPairBinding3 implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialCardView firstCard;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView text;

  public CardPairBinding3(@NonNull MaterialCardView rootView, @NonNull MaterialCardView firstCard,
      @NonNull ImageView image, @NonNull TextView text) {
    this.rootView = rootView;
    this.firstCard = firstCard;
    this.image = image;
    this.text = text;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // rootView and firstCard have the same type, so swapping them in the constructor still
    // compiles; this method returns whichever card was passed as rootView.
    return rootView;
  }

}
