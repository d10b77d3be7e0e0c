package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding for a frame and four cards under a ConstraintLayout root. It only holds view
 * references.
 */
public final class CardGridBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card1;
    @NonNull
    public final MaterialCardView card2;
    @NonNull
    public final MaterialCardView card3;
    @NonNull
    public final MaterialCardView card4;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The arguments run root, frame, card1 to card4. The cards share one type, so only their
     * position tells them apart, and a swap would still compile.
     */
    public CardGridBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull MaterialCardView materialCardView, @NonNull MaterialCardView materialCardView2, @NonNull MaterialCardView materialCardView3, @NonNull MaterialCardView materialCardView4) {
        this.rootView = constraintLayout;
        this.frame = frameLayout;
        this.card1 = materialCardView;
        this.card2 = materialCardView2;
        this.card3 = materialCardView3;
        this.card4 = materialCardView4;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
