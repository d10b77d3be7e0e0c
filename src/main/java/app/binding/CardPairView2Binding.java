/*
 * Binds the card_pair_view2 layout: the FrameLayout at its top becomes leftCard, and rightCard and
 * label are found beneath it by id. inflate builds the tree and passes its root to bind, which
 * either returns a complete binding or throws a NullPointerException naming the first missing id.
 * getRoot is narrowed to FrameLayout, so callers can use the root's FrameLayout methods without a
 * cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * A selectable tag: the outer frame holds the card that shows the label.
 */
public final class CardPairView2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout leftCard;

  @NonNull
  public final MaterialCardView rightCard;

  @NonNull
  public final TextView label;

  public CardPairView2Binding(@NonNull FrameLayout leftCard, @NonNull MaterialCardView rightCard,
      @NonNull TextView label) {
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.label = label;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return leftCard;
  }

  @NonNull
  public static CardPairView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardPairView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root. The parent, if
    // given, only shapes its layout parameters, and attaching with a null parent throws.
    View root = inflater.inflate(R.layout.card_pair_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardPairView2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // leftCard needs no lookup because it is the root itself. rightCard is checked before label,
      // so when both are missing the message names rightCard.
      id = R.id.rightCard;
      MaterialCardView rightCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }
      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }
      return new CardPairView2Binding((FrameLayout) rootView, rightCard, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
