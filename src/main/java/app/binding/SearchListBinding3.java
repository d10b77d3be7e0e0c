package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds an avatar, a SearchView, a divider and a RecyclerView list under a ConstraintLayout root.
 * getRoot returns that root.
 */
public final class SearchListBinding3 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final View divider;

  @NonNull
  public final SearchView searchView;

  public SearchListBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull RecyclerView list, @NonNull View divider, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.list = list;
    this.divider = divider;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
