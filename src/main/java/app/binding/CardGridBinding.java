/*
 * Typed view holder for the card_grid layout: a frame, four cards, and like, dislike, undo and
 * instachat controls inside a ConstraintLayout root. inflate creates the layout, optionally adds
 * it to the parent, and passes the root to bind. bind looks up each child in a fixed order and
 * either builds the holder or throws naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

import com.google.android.material.card.MaterialCardView;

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
    @NonNull
    public final AppCompatImageButton likeActionButton;
    @NonNull
    public final AppCompatImageButton dislikeActionButton;
    @NonNull
    public final AppCompatImageButton undoButton;
    /**
     * Unlike the other three controls, this one is an image view rather than an image button. The
     * view found under its id must be an AppCompatImageView or a subclass, or bind fails with a
     * ClassCastException.
     */
    @NonNull
    public final AppCompatImageView instachatButton;

    /**
     * Arguments arrive root first, then the frame, then the cards in order 1 to 4, then the three
     * buttons and finally the image view. bind passes them in exactly this order, so any change
     * here must be mirrored there.
     */
    public CardGridBinding(@NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout frameLayout, @NonNull MaterialCardView materialCardView, @NonNull MaterialCardView materialCardView2, @NonNull MaterialCardView materialCardView3, @NonNull MaterialCardView materialCardView4,
            @NonNull AppCompatImageButton likeActionButton, @NonNull AppCompatImageButton dislikeActionButton,
            @NonNull AppCompatImageButton undoButton, @NonNull AppCompatImageView instachatButton) {
        this.rootView = constraintLayout;
        this.frame = frameLayout;
        this.card1 = materialCardView;
        this.card2 = materialCardView2;
        this.card3 = materialCardView3;
        this.card4 = materialCardView4;
        this.likeActionButton = likeActionButton;
        this.dislikeActionButton = dislikeActionButton;
        this.undoButton = undoButton;
        this.instachatButton = instachatButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while keeping attach false gives the root layout params suited to
        // that parent, and the explicit addView then attaches it only when asked. A true flag with
        // a null parent throws at addView.
        View root = inflater.inflate(R.layout.card_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the id of the first missing one is reported.
     */
    @NonNull
    public static CardGridBinding bind(@NonNull View rootView) {
        // Set before every lookup so that, on failure, it names the view that was missing rather
        // than the last one found.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the error;
        // finishing all nine lookups returns from inside the block.
        missingId: {
            id = R.id.frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            // The lookup order decides which id is reported when several are missing: if card2 and
            // undo_button are both absent, card2 is named because it is searched first.
            id = R.id.card1;
            MaterialCardView card1 = ViewBindings.findChildViewById(rootView, id);
            if (card1 == null) {
                break missingId;
            }

            id = R.id.card2;
            MaterialCardView card2 = ViewBindings.findChildViewById(rootView, id);
            if (card2 == null) {
                break missingId;
            }

            id = R.id.card3;
            MaterialCardView card3 = ViewBindings.findChildViewById(rootView, id);
            if (card3 == null) {
                break missingId;
            }

            id = R.id.card4;
            MaterialCardView card4 = ViewBindings.findChildViewById(rootView, id);
            if (card4 == null) {
                break missingId;
            }

            id = R.id.like_action_button;
            AppCompatImageButton likeActionButton = ViewBindings.findChildViewById(rootView, id);
            if (likeActionButton == null) {
                break missingId;
            }

            id = R.id.dislike_action_button;
            AppCompatImageButton dislikeActionButton = ViewBindings.findChildViewById(rootView, id);
            if (dislikeActionButton == null) {
                break missingId;
            }

            id = R.id.undo_button;
            AppCompatImageButton undoButton = ViewBindings.findChildViewById(rootView, id);
            if (undoButton == null) {
                break missingId;
            }

            id = R.id.instachat_button;
            AppCompatImageView instachatButton = ViewBindings.findChildViewById(rootView, id);
            if (instachatButton == null) {
                break missingId;
            }
            // The root must itself be a ConstraintLayout, or this cast throws.
            return new CardGridBinding((ConstraintLayout) rootView,
                    frame, card1, card2, card3, card4, likeActionButton, dislikeActionButton,
                    undoButton, instachatButton);
        }
        // getResourceName turns the numeric id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
