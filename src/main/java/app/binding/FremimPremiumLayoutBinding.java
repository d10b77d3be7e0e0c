/*
 * Declares the data-binding base of fremim_premium_layout: a FrameLayout container between a
 * header TextRowBinding and a footer TitleTextBinding taken from included layouts. A subclass
 * builds these nested bindings. The static inflate methods delegate to inflateInternal with the
 * caller's parent and attach flag.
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
 * Base binding that wraps a FrameLayout container with header and footer bindings built from
 * included layouts.
 */
public abstract class FremimPremiumLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextRowBinding headerBinding;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleTextBinding footerBinding;

  public FremimPremiumLayoutBinding(Object _bindingComponent, View _root, TextRowBinding headerBinding,
      FrameLayout container, TitleTextBinding footerBinding) {
    // Zero observable local fields are reserved.
    super(_bindingComponent, _root, 0);
    this.headerBinding = headerBinding;
    this.container = container;
    this.footerBinding = footerBinding;
  }

  @NonNull
  public static FremimPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FremimPremiumLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<FremimPremiumLayoutBinding>inflateInternal(inflater, R.layout.fremim_premium_layout, root, attachToRoot, component);
  }
}
