/*
 * Holds a ConstraintLayout root with a ViewPager2, a TabLayout and a DuaButton, all passed to the
 * constructor, and getRoot returns the root. Nothing here inflates or finds views, so callers
 * supply views already found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galleren.android.views.DuaButton;
import com.google.android.material.tabs.TabLayout;

public final class TabPagerBinding4 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final DuaButton actionButton;

    /**
     * The button comes before the tabs in the arguments, unlike the field order.
     */
    public TabPagerBinding4(@NonNull ConstraintLayout rootLayout, @NonNull ViewPager2 pager,
                            @NonNull DuaButton actionButton, @NonNull TabLayout tabs) {
        this.rootLayout = rootLayout;
        this.pager = pager;
        this.actionButton = actionButton;
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
