/*
 * Inflates or binds a layout with a TabLayout and a ViewPager2 under a RelativeLayout root, and
 * returns typed references to them. Both inflate overloads end in bind, which looks up the two
 * children by ID and throws a NullPointerException naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galleren.android.R;
import com.google.android.material.tabs.TabLayout;

public final class TabPager3Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ViewPager2 pager;

  public TabPager3Binding(@NonNull RelativeLayout rootView, @NonNull TabLayout tabs,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.pager = pager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  @NonNull
  public static TabPager3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params, and leaves adding the root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPager3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView makes the parent supply layout
    // params in both cases. attachToParent true with a null parent throws from addView.
    View root = inflater.inflate(R.layout.tab_pager3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * tabs is checked before pager. If both are missing, the exception names tabs, because the first
   * failed lookup ends the labelled block.
   */
  @NonNull
  public static TabPager3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a RelativeLayout; any other root throws
      // ClassCastException.
      return new TabPager3Binding((RelativeLayout) rootView, tabs, pager);
    }
    // id still holds the ID that failed. Its resource name, rather than the raw integer, goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
