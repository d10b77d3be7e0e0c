/*
 * View-binding holder for a RelativeLayout root with a TabLayout and a ViewPager2; it stores the
 * views passed to its constructor and exposes the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class FragmentUserFeedBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager2 pager;

    public FragmentUserFeedBinding(@NonNull RelativeLayout root, @NonNull TabLayout tabs,
            @NonNull ViewPager2 pager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    /**
     * Returns the RelativeLayout root as the View that ViewBinding requires.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
