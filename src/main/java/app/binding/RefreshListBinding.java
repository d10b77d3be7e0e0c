package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * headerLayout and bannerLayout are bindings of included layouts, not views; reach their views
 * through their own getRoot().
 */
public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ThreeRowBinding headerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ActionButtonBinding2 bannerLayout;
    @NonNull
    public final SwipeRefreshLayout refreshView;

    public RefreshListBinding(@NonNull FrameLayout root, @NonNull ThreeRowBinding headerLayout,
            @NonNull RecyclerView listView, @NonNull ActionButtonBinding2 bannerLayout,
            @NonNull SwipeRefreshLayout refreshView) {
        this.rootView = root;
        this.headerLayout = headerLayout;
        // The listView parameter is stored as recyclerView.
        this.recyclerView = listView;
        this.bannerLayout = bannerLayout;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
