package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * rootNode and firstCard share a type, so swapping them in the constructor still compiles. getRoot
 * always returns the first argument.
 */
public final class CardPairBinding2 implements ViewBinding {
    @NonNull
    public final MaterialCardView rootNode;

    @NonNull
    public final MaterialCardView firstCard;

    @NonNull
    public final TextView titleText;

    public CardPairBinding2(@NonNull MaterialCardView rootNode,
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

}
