/*
 * Gives a screen typed access to the views of a subscription layout. Each of the three package
 * blocks has a container, a months label, a price and a billed price. The layout also has a title,
 * a pager with its tab strip, a close button with a timer text and a purchase button. The inflate
 * overloads create the tree and hand it to bind, the only path to the private constructor. bind
 * looks up twenty-five children by id in a fixed order and throws a NullPointerException naming
 * the first one it cannot find, so any returned binding holds every view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding of fragment_premium: the premium subscription screen, its three packages and the benefits pager.
 */
public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * Private, so the root is read only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView bestValueTxt;

  @NonNull
  public final TextView billedPrice1;

  @NonNull
  public final TextView billedPrice2;

  @NonNull
  public final TextView billedPrice3;

  /**
   * closeBtn is an ImageView, not a button type, so clicks on it go through View's general click
   * support.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView closeTimerTxt;

  @NonNull
  public final TextView infoTxt;

  @NonNull
  public final ConstraintLayout package1;

  @NonNull
  public final TextView package1Months;

  @NonNull
  public final ConstraintLayout package2;

  @NonNull
  public final TextView package2Months;

  @NonNull
  public final ConstraintLayout package3;

  @NonNull
  public final TextView package3Months;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView policyText;

  @NonNull
  public final TextView popularTxt;

  @NonNull
  public final DuaButton premiumBtn;

  @NonNull
  public final TextView premiumTitle;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Separators are typed only as View, so bind accepts any view type under these ids.
   */
  @NonNull
  public final View viewSeparator1;

  @NonNull
  public final View viewSeparator2;

  /**
   * Private, so instances come only from bind, which passes the twenty-five children after the
   * root. The parameters follow the field order, so each argument lands in the field of the same
   * name.
   */
  private FragmentPremiumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage,
      @NonNull TextView bestValueTxt,
      @NonNull TextView billedPrice1,
      @NonNull TextView billedPrice2,
      @NonNull TextView billedPrice3,
      @NonNull ImageView closeBtn,
      @NonNull TextView closeTimerTxt,
      @NonNull TextView infoTxt,
      @NonNull ConstraintLayout package1,
      @NonNull TextView package1Months,
      @NonNull ConstraintLayout package2,
      @NonNull TextView package2Months,
      @NonNull ConstraintLayout package3,
      @NonNull TextView package3Months,
      @NonNull ViewPager2 pager,
      @NonNull TextView policyText,
      @NonNull TextView popularTxt,
      @NonNull DuaButton premiumBtn,
      @NonNull TextView premiumTitle,
      @NonNull TextView price1,
      @NonNull TextView price2,
      @NonNull TextView price3,
      @NonNull TabLayout tabLayout,
      @NonNull View viewSeparator1,
      @NonNull View viewSeparator2) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.bestValueTxt = bestValueTxt;
    this.billedPrice1 = billedPrice1;
    this.billedPrice2 = billedPrice2;
    this.billedPrice3 = billedPrice3;
    this.closeBtn = closeBtn;
    this.closeTimerTxt = closeTimerTxt;
    this.infoTxt = infoTxt;
    this.package1 = package1;
    this.package1Months = package1Months;
    this.package2 = package2;
    this.package2Months = package2Months;
    this.package3 = package3;
    this.package3Months = package3Months;
    this.pager = pager;
    this.policyText = policyText;
    this.popularTxt = popularTxt;
    this.premiumBtn = premiumBtn;
    this.premiumTitle = premiumTitle;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.tabLayout = tabLayout;
    this.viewSeparator1 = viewSeparator1;
    this.viewSeparator2 = viewSeparator2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-derived layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater create layout params for the root, while attaching
    // stays false. The addView below then attaches it by hand, which requires a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every step writes id before its lookup, so a break leaves id naming the first view in this
    // order that was not found. For example, if only price2 is absent, the twenty lookups before
    // it succeed and the exception names price2. The same holds even if later views such as
    // tabLayout are also missing.
    missingId: {
      id = R.id.backgroundImage;
      ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.bestValueTxt;
      TextView bestValueTxt = ViewBindings.findChildViewById(rootView, id);
      if (bestValueTxt == null) {
        break missingId;
      }

      id = R.id.billedPrice1;
      TextView billedPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (billedPrice1 == null) {
        break missingId;
      }

      id = R.id.billedPrice2;
      TextView billedPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (billedPrice2 == null) {
        break missingId;
      }

      id = R.id.billedPrice3;
      TextView billedPrice3 = ViewBindings.findChildViewById(rootView, id);
      if (billedPrice3 == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.closeTimerTxt;
      TextView closeTimerTxt = ViewBindings.findChildViewById(rootView, id);
      if (closeTimerTxt == null) {
        break missingId;
      }

      id = R.id.infoTxt;
      TextView infoTxt = ViewBindings.findChildViewById(rootView, id);
      if (infoTxt == null) {
        break missingId;
      }

      id = R.id.package1;
      ConstraintLayout package1 = ViewBindings.findChildViewById(rootView, id);
      if (package1 == null) {
        break missingId;
      }

      id = R.id.package1Months;
      TextView package1Months = ViewBindings.findChildViewById(rootView, id);
      if (package1Months == null) {
        break missingId;
      }

      id = R.id.package2;
      ConstraintLayout package2 = ViewBindings.findChildViewById(rootView, id);
      if (package2 == null) {
        break missingId;
      }

      id = R.id.package2Months;
      TextView package2Months = ViewBindings.findChildViewById(rootView, id);
      if (package2Months == null) {
        break missingId;
      }

      id = R.id.package3;
      ConstraintLayout package3 = ViewBindings.findChildViewById(rootView, id);
      if (package3 == null) {
        break missingId;
      }

      id = R.id.package3Months;
      TextView package3Months = ViewBindings.findChildViewById(rootView, id);
      if (package3Months == null) {
        break missingId;
      }

      // pager and tabLayout are looked up separately, and nothing in this class connects the tab
      // strip to the pager.
      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.policyText;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      id = R.id.popularTxt;
      TextView popularTxt = ViewBindings.findChildViewById(rootView, id);
      if (popularTxt == null) {
        break missingId;
      }

      // The generic lookup result is cast to DuaButton on assignment, so a different widget under
      // this id fails with a ClassCastException, not the missing-view error.
      id = R.id.premiumBtn;
      DuaButton premiumBtn = ViewBindings.findChildViewById(rootView, id);
      if (premiumBtn == null) {
        break missingId;
      }

      id = R.id.premiumTitle;
      TextView premiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = ViewBindings.findChildViewById(rootView, id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = ViewBindings.findChildViewById(rootView, id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price3;
      TextView price3 = ViewBindings.findChildViewById(rootView, id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewSeparator1;
      View viewSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator1 == null) {
        break missingId;
      }

      id = R.id.viewSeparator2;
      View viewSeparator2 = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparator2 == null) {
        break missingId;
      }

      // Arguments follow the private constructor's order; the cast needs the layout root to be a
      // ConstraintLayout.
      return new FragmentPremiumBinding((ConstraintLayout) rootView, backgroundImage, bestValueTxt, billedPrice1, billedPrice2, billedPrice3, closeBtn, closeTimerTxt, infoTxt, package1, package1Months, package2, package2Months, package3, package3Months, pager, policyText, popularTxt, premiumBtn, premiumTitle, price1, price2, price3, tabLayout, viewSeparator1, viewSeparator2);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
