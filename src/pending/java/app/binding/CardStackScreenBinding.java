package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
import com.yuyakaido.android.cardstackview.CardStackView;

/**
 * Holds the views of one card stack screen exactly as the caller passes them in. It does no lookup
 * and no checks, and keeps no state beyond these references.
 */
public final class CardStackScreenBinding implements ViewBinding {
    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final CardStackView cardStack;

    @NonNull
    public final Chip firstChip;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintLayout footer;

    @NonNull
    public final IncludedLayoutBinding includedBinding;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final Chip secondChip;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final View emptyView;

    @NonNull
    @Override
    public View getRoot() {
        // Returns root, the outermost layout, not the inner container.
        return root;
    }

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Argument order differs from field order: imageView becomes closeImage, view becomes
     * emptyView and included becomes includedBinding. Several arguments share a type (two
     * ImageViews, three ConstraintLayouts), so a swapped argument still compiles.
     */
    public CardStackScreenBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView loadingAnimation, @NonNull ConstraintLayout container, @NonNull ImageView backgroundImage, @NonNull CardStackView cardStack, @NonNull Chip firstChip, @NonNull Chip secondChip, @NonNull SwipeRefreshLayout refreshLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout footer, @NonNull FrameLayout frame, @NonNull IncludedLayoutBinding included, @NonNull RecyclerView list, @NonNull View view) {
        this.root = root;
        this.loadingAnimation = loadingAnimation;
        this.container = container;
        this.backgroundImage = backgroundImage;
        this.cardStack = cardStack;
        this.firstChip = firstChip;
        this.secondChip = secondChip;
        this.frame = frame;
        this.closeImage = imageView;
        this.refreshLayout = refreshLayout;
        this.includedBinding = included;
        this.footer = footer;
        this.list = list;
        this.emptyView = view;
    }

}
