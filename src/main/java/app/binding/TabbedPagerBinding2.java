package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galleren.android.views.DuaButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for a tabbed pager screen. Every field is a non-null view from the inflated layout,
 * and the class keeps no other state.
 */
public final class TabbedPagerBinding2 implements ViewBinding {
    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final DuaButton actionButton;

    /**
     * Parameter order differs from field order, so views must be passed by position as declared
     * here. rootLayout becomes the root, while rootLayout2 is held as contentLayout.
     */
    public TabbedPagerBinding2(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout frameContainer,
                               @NonNull DuaButton actionButton, @NonNull ImageButton backButton,
                               @NonNull ViewPager2 pager, @NonNull ConstraintLayout rootLayout2, @NonNull RecyclerView recycler,
                               @NonNull TabLayout tabs) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.pager = pager;
        this.contentLayout = rootLayout2;
        this.recycler = recycler;
        this.tabs = tabs;
    }

    /**
     * Returns the outer constraint layout passed first to the constructor.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
