/*
 * Binds matches_empty_item through the data binding library and keeps its frame layout. The
 * three-argument inflate supplies the default binding component and defers to the four-argument
 * one, which asks ViewDataBinding.inflateInternal to inflate the layout and return its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;

/**
 * Binding of matches_empty_item, the row shown when there are no matches. It has no variables.
 */
public abstract class EmptyItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected EmptyItemBinding(Object _bindingComponent, View _root, FrameLayout frameLayout) {
    // The 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.frameLayout = frameLayout;
  }

  @NonNull
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so callers need not choose one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmptyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyItemBinding>inflateInternal(inflater, R.layout.matches_empty_item, root, attachToRoot, component);
  }
}
