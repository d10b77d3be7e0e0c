package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds a ConstraintLayout root with a back button, a ViewPager2 and a title.
 */
public final class PagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView titleText;

  /**
   * Each argument has its own type, so a swapped pair fails to compile.
   */
  public PagerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton backButton,
      @NonNull ViewPager2 pager, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.pager = pager;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
