package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding with a CardView root holding eight card and frame pairs, two lists, tabs and four
 * text views. It only stores references.
 */
public final class TabbedCardsBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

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

    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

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

    @NonNull
    public final RecyclerView list1;

    @NonNull
    public final RecyclerView list2;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow layout order, not field order. For example, the 18th argument becomes
     * container and the 24th becomes title. Many parameters share a type, so swapped arguments
     * still compile but bind the wrong view.
     */
    public TabbedCardsBinding(@NonNull CardView cardView, @NonNull ImageView imageView, @NonNull FrameLayout frameLayout,
                              @NonNull TextView textView, @NonNull MaterialCardView card1, @NonNull MaterialCardView card2, @NonNull FrameLayout frameLayout2, @NonNull TextView textView2,
                              @NonNull ImageView imageView2, @NonNull MaterialCardView card3, @NonNull MaterialCardView card4, @NonNull FrameLayout frameLayout3,
                              @NonNull RecyclerView recyclerView, @NonNull FrameLayout frameLayout4, @NonNull MaterialCardView card5, @NonNull MaterialCardView card6,
                              @NonNull FrameLayout frameLayout5, @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView2, @NonNull View view,
                              @NonNull View view2, @NonNull FrameLayout frameLayout6, @NonNull TabLayout tabLayout, @NonNull TextView textView3,
                              @NonNull FrameLayout frameLayout7, @NonNull MaterialCardView card7, @NonNull MaterialCardView card8,
                              @NonNull FrameLayout frameLayout8, @NonNull ImageView imageView3, @NonNull TextView textView4) {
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
    }

    @NonNull
    @Override
    public View getRoot() {
        // The root is the CardView passed first, not the inner container.
        return rootView;
    }
}
