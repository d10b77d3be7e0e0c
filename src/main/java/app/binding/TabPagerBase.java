/*
 * Abstract data binding for fragment_welcome_screen, holding a floating action button, a
 * FrameLayout, a Button, a TabLayout and a ViewPager2. Its static inflate and bind methods come in
 * pairs: the plain form fetches DataBindingUtil's default component and forwards to a deprecated
 * form that takes the component explicitly and calls ViewDataBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galleren.android.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public TabPagerBase(Object _bindingComponent, View _root,
      FloatingActionButton fab, FrameLayout container, Button button, TabLayout tabs,
      ViewPager2 pager) {
    super(_bindingComponent, _root, 0);
    this.fab = fab;
    this.container = container;
    this.button = button;
    this.tabs = tabs;
    this.pager = pager;
  }

  @NonNull
  public static TabPagerBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabPagerBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root, attaching it only when attachToRoot is true,
    // and returns the binding for it.
    return ViewDataBinding.<TabPagerBase>inflateInternal(inflater, R.layout.fragment_welcome_screen, root,
        attachToRoot, component);
  }

  @NonNull
  public static TabPagerBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TabPagerBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null root and no attach, the layout is inflated on its own, and the caller must add
    // getRoot to a view tree.
    return ViewDataBinding.<TabPagerBase>inflateInternal(inflater, R.layout.fragment_welcome_screen, null,
        false, component);
  }

  public static TabPagerBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabPagerBase bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for a view already inflated from
    // fragment_welcome_screen; the cast requires that binding to be a TabPagerBase.
    return (TabPagerBase)bind(component, view, R.layout.fragment_welcome_screen);
  }
}
