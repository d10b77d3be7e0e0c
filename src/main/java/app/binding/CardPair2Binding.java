/*
 * Binds the card_pair2 layout, whose top view is itself a MaterialCardView holding a second card
 * and a title text. inflate creates the view tree and hands its root to bind. bind looks up
 * firstCard and then titleText below the root and builds the binding only if both exist; otherwise
 * it throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

/**
 * rootNode and firstCard share a type, so swapping them in the constructor still compiles. getRoot
 * always returns the first argument.
 */
public final class CardPair2Binding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootNode;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final TextView titleText;

    public CardPair2Binding(@NonNull MaterialCardView rootNode,
            @NonNull MaterialCardView firstCard, @NonNull TextView titleText) {
        this.rootNode = rootNode;
        this.firstCard = firstCard;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootNode;
    }

  @NonNull
  public static CardPair2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPair2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here. Attaching is done separately so
    // that bind receives the inflated card and not the parent, and attachToParent true with a null
    // parent throws.
    View root = inflater.inflate(com.galleren.android.R.layout.card_pair2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPair2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = com.galleren.android.R.id.firstCard;
      MaterialCardView firstCard = ViewBindings.findChildViewById(rootView, id);
      if (firstCard == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootNode is the cast root, never a looked-up child, so rootNode and firstCard are always
      // distinct views.
      return new CardPair2Binding((MaterialCardView) rootView, firstCard, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
