/*
 * Holds the views of a search screen inside a NestedScrollView: a SearchView, a back button, two
 * RecyclerViews and a TextView. The caller supplies every view, and getRoot returns the scroll
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchScrollBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView historyList;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SearchView searchView;

  /**
   * Parameters run searchView, backButton, resultList, emptyText, historyList, unlike the field
   * order, so positional arguments must follow this list.
   */
  public SearchScrollBinding(@NonNull NestedScrollView rootView, @NonNull SearchView searchView,
      @NonNull ImageButton backButton, @NonNull RecyclerView resultList,
      @NonNull TextView emptyText, @NonNull RecyclerView historyList) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.backButton = backButton;
    this.resultList = resultList;
    this.emptyText = emptyText;
    this.historyList = historyList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
