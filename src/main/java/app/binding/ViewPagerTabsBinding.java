package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galleren.android.views.DuaButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract base for a pager with tabs and a done button, with one bindable flag.
 */
public abstract class ViewPagerTabsBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  /**
   * Boxed Boolean, so besides true and false it can hold null. Readers must handle that third
   * state.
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

  public abstract void setTabsEnabled(@Nullable Boolean tabsEnabled);
}
