package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for a list with a progress bar; DEFAULT_FLAGS is always 0, and the super call observes no
 * fields.
 */
public abstract class ListProgressBinding extends ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ProgressBar progressBar;

  static {
    DEFAULT_FLAGS = 0;
  }

  public ListProgressBinding(Object _bindingComponent, View _root,
      RecyclerView recyclerView, ProgressBar progressBar) {
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }
}
