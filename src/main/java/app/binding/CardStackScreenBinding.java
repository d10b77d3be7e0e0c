/*
 * Inflates the card_stack_screen layout and collects its views: a swipeable CardStackView, a
 * featured RecyclerView inside a SwipeRefreshLayout, a boost area with an animation and icon, two
 * chips, a tooltip container, a footer, an empty view, and an included layout wrapped in its own
 * IncludedLayoutBinding. Both inflate overloads end in bind. bind looks up thirteen children in a
 * fixed order and stops at the first one missing. The result holds only final references and
 * changes no view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
import com.yuyakaido.android.cardstackview.CardStackView;

public final class CardStackScreenBinding implements ViewBinding {
    @NonNull
    public final ImageView boostIcon;

    @NonNull
    public final ConstraintLayout boostContainer;

    @NonNull
    public final CardStackView cardStackView;

    @NonNull
    public final Chip chip1;

    @NonNull
    public final FrameLayout tooltipContainer;

    @NonNull
    public final ConstraintLayout footer;

    /**
     * This field is not a raw view but the binding object of the included layout, so that layout's
     * children are reached through it.
     */
    @NonNull
    public final IncludedLayoutBinding radarContainer;

    @NonNull
    public final LottieAnimationView boostAnimation;

    @NonNull
    public final Chip chip2;

    @NonNull
    public final ImageView topActionButton;

    @NonNull
    public final View emptyView;

    @NonNull
    @Override
    public View getRoot() {
        // Returns root, the outermost layout, not the inner boostContainer.
        return root;
    }

    /**
     * The outer ConstraintLayout that bind receives and casts. It is distinct from boostContainer
     * and footer, which share its type.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final RecyclerView featuredRecyclerView;

    @NonNull
    public final SwipeRefreshLayout featuredSwipeRefresh;

    /**
     * Argument order differs from field order: imageView becomes topActionButton, view becomes
     * emptyView and included becomes radarContainer. Several arguments share a type (two
     * ImageViews, three ConstraintLayouts), so a swapped argument still compiles.
     */
    public CardStackScreenBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView boostAnimation, @NonNull ConstraintLayout boostContainer, @NonNull ImageView boostIcon, @NonNull CardStackView cardStackView, @NonNull Chip chip1, @NonNull Chip chip2, @NonNull SwipeRefreshLayout featuredSwipeRefresh, @NonNull ImageView imageView, @NonNull ConstraintLayout footer, @NonNull FrameLayout tooltipContainer, @NonNull IncludedLayoutBinding included, @NonNull RecyclerView featuredRecyclerView, @NonNull View view) {
        this.root = root;
        this.boostAnimation = boostAnimation;
        this.boostContainer = boostContainer;
        this.boostIcon = boostIcon;
        this.cardStackView = cardStackView;
        this.chip1 = chip1;
        this.chip2 = chip2;
        this.tooltipContainer = tooltipContainer;
        this.topActionButton = imageView;
        this.featuredSwipeRefresh = featuredSwipeRefresh;
        this.radarContainer = included;
        this.footer = footer;
        this.featuredRecyclerView = featuredRecyclerView;
        this.emptyView = view;
    }


    @NonNull
    public static CardStackScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is passed, so the root is neither attached nor given layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardStackScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind always receives the layout root. When
        // attachToParent is true, the view is added to the parent afterwards.
        View root = inflater.inflate(com.galleren.android.R.layout.card_stack_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardStackScreenBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of this block with id still set to the view that was
        // missing. For example, a missing footer leaves id as R.id.footer, and the code after the
        // block reports its resource name.
        missingId: {
            id = com.galleren.android.R.id.boostAnimation;
            LottieAnimationView boostAnimation = ViewBindings.findChildViewById(rootView, id);
            if (boostAnimation == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.boostContainer;
            ConstraintLayout boostContainer = ViewBindings.findChildViewById(rootView, id);
            if (boostContainer == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.boostIcon;
            ImageView boostIcon = ViewBindings.findChildViewById(rootView, id);
            if (boostIcon == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.cardStackView;
            CardStackView cardStackView = ViewBindings.findChildViewById(rootView, id);
            if (cardStackView == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.chip1;
            Chip chip1 = ViewBindings.findChildViewById(rootView, id);
            if (chip1 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.chip2;
            Chip chip2 = ViewBindings.findChildViewById(rootView, id);
            if (chip2 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.featuredSwipeRefresh;
            SwipeRefreshLayout featuredSwipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (featuredSwipeRefresh == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.topActionButton;
            ImageView topActionButton = ViewBindings.findChildViewById(rootView, id);
            if (topActionButton == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.footer;
            ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.tooltipContainer;
            FrameLayout tooltipContainer = ViewBindings.findChildViewById(rootView, id);
            if (tooltipContainer == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.radarContainer;
            View radarContainer = ViewBindings.findChildViewById(rootView, id);
            if (radarContainer == null) {
                break missingId;
            }
            // The include is found by its own id, then passed to IncludedLayoutBinding.bind to
            // resolve that layout's children before the remaining lookups continue.
            IncludedLayoutBinding binding_radarContainer = IncludedLayoutBinding.bind(radarContainer);
            id = com.galleren.android.R.id.featuredRecyclerView;
            RecyclerView featuredRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (featuredRecyclerView == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }
            // Arguments follow the constructor's parameter order, not the field order.
            // topActionButton lands in the imageView slot and binding_radarContainer in the
            // included slot.
            return new CardStackScreenBinding((ConstraintLayout) rootView, boostAnimation, boostContainer, boostIcon, cardStackView, chip1, chip2, featuredSwipeRefresh, topActionButton, footer, tooltipContainer, binding_radarContainer, featuredRecyclerView, emptyView);
        }
        // Reached only through a break. getResourceName turns the numeric id into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
