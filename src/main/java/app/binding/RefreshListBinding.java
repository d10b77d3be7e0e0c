/*
 * View binding for the refresh_list layout: a FrameLayout root holding a SwipeRefreshLayout, a
 * RecyclerView and two included sub-layouts, each wrapped in its own binding. inflate creates the
 * tree and calls bind. bind finds each child by id, binds the header and banner through
 * ThreeRowBinding.bind and ItemLikesActionBinding.bind, and throws an exception that names the
 * first id it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class RefreshListBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ThreeRowBinding headerLayout;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ItemLikesActionBinding bannerLayout;
    @NonNull
    public final SwipeRefreshLayout refreshView;

    public RefreshListBinding(@NonNull FrameLayout root, @NonNull ThreeRowBinding headerLayout,
            @NonNull RecyclerView listView, @NonNull ItemLikesActionBinding bannerLayout,
            @NonNull SwipeRefreshLayout refreshView) {
        this.rootView = root;
        this.headerLayout = headerLayout;
        this.recyclerView = listView;
        this.bannerLayout = bannerLayout;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the returned root is detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(com.galleren.android.R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id pointing at the view that failed.
    missingId: {
      id = com.galleren.android.R.id.headerLayout;
      View headerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (headerLayoutView == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so any failure inside ThreeRowBinding.bind
      // surfaces before the list, banner and refresh lookups run.
      ThreeRowBinding headerLayout = ThreeRowBinding.bind(headerLayoutView);

      id = com.galleren.android.R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = com.galleren.android.R.id.bannerLayout;
      View bannerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayoutView == null) {
        break missingId;
      }
      ItemLikesActionBinding bannerLayout = ItemLikesActionBinding.bind(bannerLayoutView);

      id = com.galleren.android.R.id.refreshView;
      SwipeRefreshLayout refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout.
      return new RefreshListBinding((FrameLayout) rootView, headerLayout, recyclerView, bannerLayout, refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
