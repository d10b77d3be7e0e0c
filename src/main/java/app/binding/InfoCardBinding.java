/*
 * Abstract data-binding base that holds two ImageViews, two TextViews and a bindable
 * GuidelineItem, leaving setInfo to a subclass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.guideline.GuidelineItem;

public abstract class InfoCardBinding extends ViewDataBinding {
  // variables
  @Bindable
  public GuidelineItem mInfo;
  // views
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final ImageView badgeIcon;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView subtitleText;

  public InfoCardBinding(View _root, ImageView iconView, ImageView badgeIcon,
      TextView titleText, TextView subtitleText, Object _bindingComponent) {
    // Passes 0 as the count of observable local fields the base class watches.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.badgeIcon = badgeIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Subclasses decide how mInfo is stored and how it is pushed into the views.
   */
  public abstract void setInfo(@Nullable GuidelineItem Info);
}
