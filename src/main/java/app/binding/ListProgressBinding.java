/*
 * Abstract data-binding holder for a layout that holds a RecyclerView and a ProgressBar. Every
 * inflate overload ends in inflateInternal with the same layout id. The overloads without a
 * component supply the default binding component, and the concrete binding for that layout fills
 * the two fields through the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galleren.android.R;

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
    // 0 local fields means this binding watches no observable values.
    super(_bindingComponent, _root, 0);
    this.recyclerView = recyclerView;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ListProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // This overload delegates to the component overload with the default component, so the
    // deprecated overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated view is added to root, which then must be non-null.
    return ViewDataBinding.<ListProgressBinding>inflateInternal(inflater, R.layout.fragment_language, root, attachToRoot, component);
  }

  @NonNull
  public static ListProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload uses the default binding component, just as the three-argument overload does.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and no attach, the caller must add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ListProgressBinding>inflateInternal(inflater, R.layout.fragment_language, null, false, component);
  }
}
