package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View holder whose root is the CardView.
 */
public final class CardListBinding implements ViewBinding {
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView list;

    @NonNull
    @Override
    public View getRoot() {
        return card;
    }

    @NonNull
    public final CardView card;

    @NonNull
    public final View overlay;

    /**
     * root is stored as card, view as divider and view2 as overlay. The two plain View arguments
     * compile in either order.
     */
    public CardListBinding(@NonNull CardView root, @NonNull View view, @NonNull View view2, @NonNull RecyclerView list, @NonNull TextView textView) {
        this.card = root;
        this.divider = view;
        this.overlay = view2;
        this.list = list;
        this.emptyText = textView;
    }

}
