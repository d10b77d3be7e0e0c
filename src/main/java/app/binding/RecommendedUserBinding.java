/*
 * Abstract data-binding base for a recommended-user card. It holds eight child views that a
 * subclass passes in, plus two bindable variables: the user model and a followed flag. The
 * constructor forwards the binding component object and the root to ViewDataBinding with zero
 * observable local fields. Setting the variables and updating the views are left to the four
 * abstract methods.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.home.models.RecommendedUserModel;
import com.galleren.android.views.DuaButton;

public abstract class RecommendedUserBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageText;
  
  @NonNull
  public final DuaButton followButton;
  
  /**
   * A nullable Boolean, so the followed state can be true, false or null.
   */
  @Bindable
  public Boolean mFollowed;
  
  @NonNull
  public final ImageButton closeButton;
  
  @NonNull
  public final TextView locationText;
  
  /**
   * The bindable user model; the subclass's setRecommendedUser supplies it and accepts null.
   */
  @Bindable
  public RecommendedUserModel mRecommendedUser;
  
  @NonNull
  public final DuaButton messageButton;
  
  @NonNull
  public final ImageView photoImage;
  
  @NonNull
  public final ImageView badgeImage;
  
  @NonNull
  public final TextView nameText;
  
  /**
   * Parameters arrive as name, close, age, location, follow, photo, message, badge. Follow and
   * message are both DuaButtons, and photo and badge are both ImageViews, so a swapped pair would
   * still compile.
   */
  public RecommendedUserBinding(Object paramObject, View paramView, TextView paramTextView1, ImageButton paramImageButton, TextView paramTextView2, TextView paramTextView3, DuaButton paramDuaButton1, ImageView paramImageView1, DuaButton paramDuaButton2, ImageView paramImageView2) {
    super(paramObject, paramView, 0);
    this.nameText = paramTextView1;
    this.closeButton = paramImageButton;
    this.ageText = paramTextView2;
    this.locationText = paramTextView3;
    this.followButton = paramDuaButton1;
    this.photoImage = paramImageView1;
    this.messageButton = paramDuaButton2;
    this.badgeImage = paramImageView2;
  }
  
  public abstract void refreshView();
  
  /**
   * Takes a nullable Boolean, so callers may clear the flag.
   */
  public abstract void setFollowed(@Nullable Boolean paramBoolean);
  
  public abstract void setRecommendedUser(@Nullable RecommendedUserModel paramRecommendedUserModel);
  
  public abstract void updateState();
}
