/*
 * Declares the data-binding base for a search layout; the concrete subclass produced by data
 * binding supplies the binding logic. The static inflate methods ask the data-binding runtime to
 * inflate the layout and return that subclass typed as this base.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base for a search screen with a back button, search field, divider and results list.
 */
public abstract class FragmentSearchBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final View dividerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView resultsList;

  /**
   * The parameter order differs from the field declaration order, so callers must follow this
   * sequence.
   */
  public FragmentSearchBinding(Object _bindingComponent, View _root,
      ImageButton backButton, RecyclerView resultsList, SearchView searchView, View dividerView) {
    // Zero observed fields: this binding registers no live data or observable objects to watch.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.resultsList = resultsList;
    this.searchView = searchView;
    this.dividerView = dividerView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and inflates without a parent, leaving the root
    // unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attach flag mean the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentSearchBinding>inflateInternal(inflater, com.galleren.android.R.layout.fragment_search, null, false, component);
  }
}
