/*
 * Declares the views of the guidelines_dialog layout, a ViewPager2, a TabLayout and a done
 * DuaButton, plus a bindable tabsEnabled flag that a concrete subclass must set. Inflate and bind
 * overloads without a component fill in the default DataBindingComponent and then call the
 * ViewDataBinding helpers with that one layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.google.android.material.tabs.TabLayout;

public abstract class ViewPagerTabsBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  /**
   * A boxed Boolean, so it has three states: true, false, and null before any setter call.
   */
  @Bindable
  public Boolean mTabsEnabled;

  @NonNull
  public final DuaButton doneButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public ViewPagerTabsBinding(Object _bindingComponent, View _root,
      ViewPager2 viewPager, TabLayout tabLayout, DuaButton doneButton) {
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
    this.tabLayout = tabLayout;
    this.doneButton = doneButton;
  }

  /**
   * No getter is declared here; in the shown code the flag is reachable only through the public
   * field.
   */
  public abstract void setTabsEnabled(@Nullable Boolean tabsEnabled);

  @NonNull
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the root only supplies layout params.
    return ViewDataBinding.<ViewPagerTabsBinding>inflateInternal(inflater, R.layout.guidelines_dialog, root,
        attachToRoot, component);
  }

  @NonNull
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerTabsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ViewPagerTabsBinding>inflateInternal(inflater, R.layout.guidelines_dialog, null,
        false, component);
  }

  public static ViewPagerTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPagerTabsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from guidelines_dialog rather than inflating a new one.
    return (ViewPagerTabsBinding)bind(component, view, R.layout.guidelines_dialog);
  }
}
