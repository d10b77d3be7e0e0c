/*
 * Abstract data binding base. It stores the list and progress bar handed in by a subclass and
 * forwards the binding component and root to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract base exposing a list and a progress bar. No layout variables are declared.
 */
public abstract class PushNotificationFragmentBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar progressBar;

  public PushNotificationFragmentBinding(Object _bindingComponent, View _root,
      RecyclerView listView, ProgressBar progressBar) {
    // The 0 tells ViewDataBinding there are no observable local fields, matching
    // LOCAL_FIELD_COUNT.
    super(_bindingComponent, _root, 0);
    this.listView = listView;
    this.progressBar = progressBar;
  }
}
