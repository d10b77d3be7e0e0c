/*
 * Holds two card views and a label for view binding. The constructor only stores the views it is
 * handed, so the caller must find them in the inflated layout first.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardPairBinding4 implements ViewBinding {
    // root
    @NonNull
    public final MaterialCardView leftCard;

    // fields
    @NonNull
    public final TextView label;

    @NonNull
    public final MaterialCardView rightCard;


    // constructor
    public CardPairBinding4(
            @NonNull MaterialCardView leftCard,
            @NonNull MaterialCardView rightCard,
            @NonNull TextView label) {
        this.leftCard = leftCard;
        this.rightCard = rightCard;
        this.label = label;
    }


    @NonNull
    @Override
    public View getRoot() {
        // The left card is reported as the root, so it is the view a host attaches or sets as
        // content, and the other two views sit under it.
        return this.leftCard;
    }
}
