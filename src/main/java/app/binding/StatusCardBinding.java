/*
 * Abstract data-binding base for a status card, holding six child views that a subclass passes in
 * and one bindable InviteItem. The constructor forwards the binding component object and the root
 * to ViewDataBinding with zero observable local fields, then stores each view. The subclass's
 * bindStatus supplies the item.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.invite.InviteItem;

public abstract class StatusCardBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;
  
  @NonNull
  public final ImageView iconImage;
  
  @NonNull
  public final ConstraintLayout rootLayout;
  
  @NonNull
  public final TextView footerText;
  
  @NonNull
  public final TextView subtitleText;
  
  /**
   * The bindable item shown by the card; bindStatus accepts null.
   */
  @Bindable
  public InviteItem mStatusInfo;
  
  @NonNull
  public final TextView titleText;
  
  /**
   * Three TextView parameters, title, subtitle and footer, come in that order, so a swapped pair
   * compiles.
   */
  public StatusCardBinding(Object paramObject, View paramView, ConstraintLayout paramConstraintLayout, TextView paramTextView1, ImageView paramImageView, Button paramButton, TextView paramTextView2, TextView paramTextView3) {
    super(paramObject, paramView, 0);
    this.rootLayout = paramConstraintLayout;
    this.titleText = paramTextView1;
    this.iconImage = paramImageView;
    this.actionButton = paramButton;
    this.subtitleText = paramTextView2;
    this.footerText = paramTextView3;
  }
  
  public abstract void bindStatus(@Nullable InviteItem paramInviteItem);
}
