package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding for a layout rooted at a ConstraintLayout with one action button and one list. It
 * only holds view references.
 */
public final class RecyclerActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  public RecyclerActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull DuaButton actionButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same ConstraintLayout given to the constructor, typed as View to satisfy
    // ViewBinding.
    return rootView;
  }
}
