/*
 * Typed access to the views of the tabbed_cards layout, whose root is a CardView. Beneath it are
 * cards, frames, image and text views, two RecyclerViews, a TabLayout, and two sets of action
 * controls, one with ids ending in user_guide. inflate creates the layout and passes its root to
 * bind, which fetches the views one at a time in a fixed order and stops at the first missing one,
 * throwing NullPointerException with that id's resource name. On success the constructor copies
 * the views into public final fields, and nothing is looked up again.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

public final class TabbedCardsBinding implements ViewBinding {
    /**
     * The inflated root; bind casts the view it receives to CardView.
     */
    @NonNull
    public final CardView rootView;

    /**
     * card1 to card8 are filled from R.id.card1 to R.id.card8. bind looks them up in pairs spread
     * across the method, not in one run.
     */
    @NonNull
    public final MaterialCardView card1;

    @NonNull
    public final MaterialCardView card2;

    @NonNull
    public final MaterialCardView card3;

    @NonNull
    public final MaterialCardView card4;

    @NonNull
    public final MaterialCardView card5;

    @NonNull
    public final MaterialCardView card6;

    @NonNull
    public final MaterialCardView card7;

    @NonNull
    public final MaterialCardView card8;

    @NonNull
    public final ConstraintLayout container;

    /**
     * The dividers are typed as plain View, so a view of any class with these ids is accepted.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    /**
     * frame1 to frame8 come from R.id.frame1 to R.id.frame8; they are fetched in numeric order but
     * interleaved with other views.
     */
    @NonNull
    public final FrameLayout frame1;

    @NonNull
    public final FrameLayout frame2;

    @NonNull
    public final FrameLayout frame3;

    @NonNull
    public final FrameLayout frame4;

    @NonNull
    public final FrameLayout frame5;

    @NonNull
    public final FrameLayout frame6;

    @NonNull
    public final FrameLayout frame7;

    @NonNull
    public final FrameLayout frame8;

    @NonNull
    public final ImageView image1;

    @NonNull
    public final ImageView image2;

    /**
     * Both RecyclerViews are only stored here; no adapter or layout manager is set on them.
     */
    @NonNull
    public final RecyclerView list1;

    @NonNull
    public final RecyclerView list2;

    /**
     * The TabLayout is only stored; no tabs or listeners are added by this class.
     */
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    /**
     * Filled from R.id.subtitle; the constructor receives it as textView4.
     */
    @NonNull
    public final TextView subtitle;

    /**
     * Filled from R.id.title; the constructor receives it as textView3.
     */
    @NonNull
    public final TextView title;

    @NonNull
    public final TextView distance;

    /**
     * Filled from R.id.linear_layout. From here on the snake_case ids map to camelCase field
     * names.
     */
    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final FrameLayout leftSide;

    @NonNull
    public final FrameLayout rightSide;

    /**
     * The three image buttons and instachatButton form one control set. instachatButton is an
     * AppCompatImageView, not an image button, so it accepts a different class from the layout.
     */
    @NonNull
    public final AppCompatImageButton likeActionButton;

    @NonNull
    public final AppCompatImageButton dislikeActionButton;

    @NonNull
    public final AppCompatImageButton undoButton;

    @NonNull
    public final AppCompatImageView instachatButton;

    /**
     * A second set of the same four controls, read from ids ending in _user_guide, with the same
     * types as the first set.
     */
    @NonNull
    public final AppCompatImageButton likeActionButtonUserGuide;

    @NonNull
    public final AppCompatImageButton dislikeActionButtonUserGuide;

    @NonNull
    public final AppCompatImageButton undoButtonUserGuide;

    @NonNull
    public final AppCompatImageView instachatButtonUserGuide;

    /**
     * Arguments are positional and must follow bind's lookup order, because names such as
     * imageView, frameLayout2 and view do not show which field they fill. The assignments below
     * give the mapping; for example, the twentieth argument, view, becomes divider1, and the
     * twenty-first, view2, becomes divider2.
     */
    public TabbedCardsBinding(@NonNull CardView cardView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout,
                              @NonNull TextView textView, @NonNull MaterialCardView card1, @NonNull MaterialCardView card2, @NonNull FrameLayout frameLayout2, @NonNull TextView textView2,
                              @NonNull ImageView imageView2, @NonNull MaterialCardView card3, @NonNull MaterialCardView card4, @NonNull FrameLayout frameLayout3,
                              @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout4, @NonNull MaterialCardView card5, @NonNull MaterialCardView card6,
                              @NonNull FrameLayout frameLayout5, @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView2, @NonNull View view,
                              @NonNull View view2, @NonNull FrameLayout frameLayout6, @NonNull TabLayout tabLayout, @NonNull TextView textView3,
                              @NonNull FrameLayout frameLayout7, @NonNull MaterialCardView card7, @NonNull MaterialCardView card8,
                              @NonNull FrameLayout frameLayout8, @NonNull ImageView imageView3, @NonNull TextView textView4,
                              @NonNull TextView distance, @NonNull LinearLayout linearLayout, @NonNull FrameLayout leftSide,
                              @NonNull FrameLayout rightSide, @NonNull AppCompatImageButton likeActionButton,
                              @NonNull AppCompatImageButton dislikeActionButton, @NonNull AppCompatImageButton undoButton,
                              @NonNull AppCompatImageView instachatButton, @NonNull AppCompatImageButton likeActionButtonUserGuide,
                              @NonNull AppCompatImageButton dislikeActionButtonUserGuide,
                              @NonNull AppCompatImageButton undoButtonUserGuide, @NonNull AppCompatImageView instachatButtonUserGuide) {
        this.rootView = cardView;
        this.image1 = imageView;
        this.frame1 = frameLayout;
        this.text1 = textView;
        this.card1 = card1;
        this.card2 = card2;
        this.frame2 = frameLayout2;
        this.text2 = textView2;
        this.image2 = imageView2;
        this.card3 = card3;
        this.card4 = card4;
        this.frame3 = frameLayout3;
        this.list1 = recyclerView;
        this.frame4 = frameLayout4;
        this.card5 = card5;
        this.card6 = card6;
        this.frame5 = frameLayout5;
        this.container = constraintLayout;
        this.list2 = recyclerView2;
        this.divider1 = view;
        this.divider2 = view2;
        this.frame6 = frameLayout6;
        this.tabs = tabLayout;
        this.title = textView3;
        this.frame7 = frameLayout7;
        this.card7 = card7;
        this.card8 = card8;
        this.frame8 = frameLayout8;
        this.subtitle = textView4;
        this.distance = distance;
        this.linearLayout = linearLayout;
        this.leftSide = leftSide;
        this.rightSide = rightSide;
        this.likeActionButton = likeActionButton;
        this.dislikeActionButton = dislikeActionButton;
        this.undoButton = undoButton;
        this.instachatButton = instachatButton;
        this.likeActionButtonUserGuide = likeActionButtonUserGuide;
        this.dislikeActionButtonUserGuide = dislikeActionButtonUserGuide;
        this.undoButtonUserGuide = undoButtonUserGuide;
        this.instachatButtonUserGuide = instachatButtonUserGuide;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the CardView root, not the nested container ConstraintLayout.
        return rootView;
    }

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    @NonNull
    public static TabbedCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params, but attach is false. Attaching is done
        // by the addView below, so the value returned here is always the layout's own root rather
        // than the parent.
        View root = inflater.inflate(R.layout.tabbed_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing, the root is still attached to parent
        // when the exception is thrown.
        return bind(root);
    }

    /**
     * Looks up every view by id; the id of the first missing one is reported.
     */
    @NonNull
    public static TabbedCardsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is reassigned before each lookup, so at a
        // break it names the view that came back null.
        int id;
        // Breaking out of this block skips the return and falls through to the throw; only a pass
        // in which all lookups succeed reaches the constructor call.
        missingId: {
            id = R.id.image1;
            // findChildViewById searches beneath the root's children rather than matching the root
            // itself. Its generic result is cast to ImageView on assignment, so a view of another
            // class under this id throws ClassCastException instead of the missing-view error.
            ImageView image1 = ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.frame1;
            FrameLayout frame1 = ViewBindings.findChildViewById(rootView, id);
            if (frame1 == null) {
                break missingId;
            }

            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // Lookup order decides which id is reported. If card1 and card7 were both missing,
            // card1 is checked first, so its name appears in the message and card7 is never
            // reached.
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

            id = R.id.frame2;
            FrameLayout frame2 = ViewBindings.findChildViewById(rootView, id);
            if (frame2 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.image2;
            ImageView image2 = ViewBindings.findChildViewById(rootView, id);
            if (image2 == null) {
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

            id = R.id.frame3;
            FrameLayout frame3 = ViewBindings.findChildViewById(rootView, id);
            if (frame3 == null) {
                break missingId;
            }

            // list1 is fetched between frame3 and frame4, matching its constructor position as
            // recyclerView.
            id = R.id.list1;
            RecyclerView list1 = ViewBindings.findChildViewById(rootView, id);
            if (list1 == null) {
                break missingId;
            }

            id = R.id.frame4;
            FrameLayout frame4 = ViewBindings.findChildViewById(rootView, id);
            if (frame4 == null) {
                break missingId;
            }

            id = R.id.card5;
            MaterialCardView card5 = ViewBindings.findChildViewById(rootView, id);
            if (card5 == null) {
                break missingId;
            }

            id = R.id.card6;
            MaterialCardView card6 = ViewBindings.findChildViewById(rootView, id);
            if (card6 == null) {
                break missingId;
            }

            id = R.id.frame5;
            FrameLayout frame5 = ViewBindings.findChildViewById(rootView, id);
            if (frame5 == null) {
                break missingId;
            }

            // This ConstraintLayout is nested under the CardView root and is separate from
            // rootView.
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.list2;
            RecyclerView list2 = ViewBindings.findChildViewById(rootView, id);
            if (list2 == null) {
                break missingId;
            }

            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.frame6;
            FrameLayout frame6 = ViewBindings.findChildViewById(rootView, id);
            if (frame6 == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            // title is fetched here, but subtitle comes many steps later, after frame8 and image3.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.frame7;
            FrameLayout frame7 = ViewBindings.findChildViewById(rootView, id);
            if (frame7 == null) {
                break missingId;
            }

            id = R.id.card7;
            MaterialCardView card7 = ViewBindings.findChildViewById(rootView, id);
            if (card7 == null) {
                break missingId;
            }

            id = R.id.card8;
            MaterialCardView card8 = ViewBindings.findChildViewById(rootView, id);
            if (card8 == null) {
                break missingId;
            }

            id = R.id.frame8;
            FrameLayout frame8 = ViewBindings.findChildViewById(rootView, id);
            if (frame8 == null) {
                break missingId;
            }

            // image3 must be present for bind to reach the return; a missing image3 is reported
            // like any other view.
            id = R.id.image3;
            ImageView image3 = ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            // From distance onward the constructor parameters carry their field names, so the rest
            // of the argument list can be checked against the fields by name.
            id = R.id.distance;
            TextView distance = ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }

            id = R.id.linear_layout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.left_side;
            FrameLayout leftSide = ViewBindings.findChildViewById(rootView, id);
            if (leftSide == null) {
                break missingId;
            }

            id = R.id.right_side;
            FrameLayout rightSide = ViewBindings.findChildViewById(rootView, id);
            if (rightSide == null) {
                break missingId;
            }

            // The main controls are fetched in the order like, dislike, undo, instachat, and the
            // user-guide set repeats that order.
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
            // Typed as AppCompatImageView; if the layout puts an image button class here, the cast
            // still holds only when that class extends AppCompatImageView.
            AppCompatImageView instachatButton = ViewBindings.findChildViewById(rootView, id);
            if (instachatButton == null) {
                break missingId;
            }

            id = R.id.like_action_button_user_guide;
            AppCompatImageButton likeActionButtonUserGuide = ViewBindings.findChildViewById(rootView, id);
            if (likeActionButtonUserGuide == null) {
                break missingId;
            }

            id = R.id.dislike_action_button_user_guide;
            AppCompatImageButton dislikeActionButtonUserGuide = ViewBindings.findChildViewById(rootView, id);
            if (dislikeActionButtonUserGuide == null) {
                break missingId;
            }

            id = R.id.undo_button_user_guide;
            AppCompatImageButton undoButtonUserGuide = ViewBindings.findChildViewById(rootView, id);
            if (undoButtonUserGuide == null) {
                break missingId;
            }

            // This is the last lookup; reaching the return means all the views above were found.
            id = R.id.instachat_button_user_guide;
            AppCompatImageView instachatButtonUserGuide = ViewBindings.findChildViewById(rootView, id);
            if (instachatButtonUserGuide == null) {
                break missingId;
            }
            // The root is cast to CardView only now, so a root of another type fails after all
            // lookups have passed.
            return new TabbedCardsBinding((CardView) rootView,
                    image1, frame1, text1, card1, card2, frame2, text2, image2, card3, card4,
                    frame3, list1, frame4, card5, card6, frame5, container, list2, divider1,
                    divider2, frame6, tabs, title, frame7, card7, card8, frame8, image3,
                    subtitle, distance, linearLayout, leftSide, rightSide, likeActionButton,
                    dislikeActionButton, undoButton, instachatButton, likeActionButtonUserGuide,
                    dislikeActionButtonUserGuide, undoButtonUserGuide, instachatButtonUserGuide);
        }
        // Resolves the numeric id to its package:type/entry name for the message; the root's
        // Resources are touched only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
