package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.base.models.UserModel;
import com.galleren.android.home.fragments.UserProfileFragment;
import com.galleren.android.home.models.RecommendedUserModel;
import com.galleren.android.views.DuaButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract base for the recommended-users layout. It holds every view that has an id plus the
 * bindable variables, and a subclass supplies the setters and the binding work.
 */
public abstract class RecommendedUsersBinding extends ViewDataBinding {

  @NonNull
  public final TextView nameText;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final DuaButton actionButton;

  @NonNull
  public final RecyclerView userList;

  @NonNull
  public final TextView headerText;

  /**
   * A nested binding for an included layout, so its inner views are reached through this object
   * rather than as direct fields here.
   */
  @NonNull
  public final IncludedLayoutBinding headerLayout;

  @NonNull
  public final LinearLayout headerRow;

  @NonNull
  public final MaterialCardView photoCard;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final MaterialCardView detailCard;

  /**
   * Also a nested binding for an included layout, like headerLayout and itemBinding.
   */
  @NonNull
  public final ActionBarLayoutBinding emptyStateLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView gridList;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View shadowView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout tagRow;

  @NonNull
  public final ConstraintLayout promoLayout;

  @NonNull
  public final MaterialCardView promoCard;

  @NonNull
  public final LinearLayout filterRow;

  @NonNull
  public final RecyclerView tagList;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final MaterialCardView statusCard;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView ethnicityText;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView educationText;

  @NonNull
  public final TextView religionText;

  @NonNull
  public final TextView smokingText;

  @NonNull
  public final TextView drinkingText;

  @NonNull
  public final ButtonLayoutBinding itemBinding;

  /**
   * The bindable fields start null and get values only through the matching abstract setter below.
   */
  @Bindable
  public UserProfileFragment.SwipeActions mHandler;

  @Bindable
  public String mTitle;

  @Bindable
  public Integer mCount;

  @Bindable
  public Boolean mVisible;

  @Bindable
  public UserModel mUser;

  @Bindable
  public RecommendedUserModel mRecommendedUser;

  /**
   * The arguments are positional and many share a type (TextView, LinearLayout, ImageView,
   * RecyclerView, MaterialCardView). Swapping two of the same type still compiles but wires the
   * wrong view, so the order must follow the field list.
   */
  public RecommendedUsersBinding(Object _bindingComponent, View _root,
      TextView nameText, FrameLayout frameContainer, DuaButton actionButton,
      RecyclerView userList, TextView headerText, IncludedLayoutBinding headerLayout,
      LinearLayout headerRow, MaterialCardView photoCard, ImageButton backButton,
      LinearLayout footerRow, FrameLayout overlayFrame, MaterialCardView detailCard,
      ActionBarLayoutBinding emptyStateLayout, ImageView avatarImage, ConstraintLayout contentLayout,
      View dividerView, ImageView likeIcon, ImageView closeIcon, RecyclerView gridList,
      TextView countText, View shadowView, LinearLayout topBar, LinearLayout bottomBar,
      LinearLayout actionRow, LinearLayout leftPanel, LinearLayout rightPanel,
      ConstraintLayout infoLayout, LinearLayout tagRow, ConstraintLayout promoLayout,
      MaterialCardView promoCard, LinearLayout filterRow, RecyclerView tagList,
      MotionLayout motionLayout, TextView ageText, View topDivider, View bottomDivider,
      ProgressBar loadingBar, ImageButton menuButton, MaterialCardView statusCard, TabLayout tabs,
      TextView statusText, TextView ethnicityText, TextView heightText, TextView jobText,
      TextView educationText, TextView religionText, TextView smokingText, TextView drinkingText,
      ButtonLayoutBinding itemBinding) {
    // A local field count of 0 means this base registers no observable fields for ViewDataBinding
    // to watch.
    super(_bindingComponent, _root, 0);
    this.nameText = nameText;
    this.frameContainer = frameContainer;
    this.actionButton = actionButton;
    this.userList = userList;
    this.headerText = headerText;
    this.headerLayout = headerLayout;
    this.headerRow = headerRow;
    this.photoCard = photoCard;
    this.backButton = backButton;
    this.footerRow = footerRow;
    this.overlayFrame = overlayFrame;
    this.detailCard = detailCard;
    this.emptyStateLayout = emptyStateLayout;
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.likeIcon = likeIcon;
    this.closeIcon = closeIcon;
    this.gridList = gridList;
    this.countText = countText;
    this.shadowView = shadowView;
    this.topBar = topBar;
    this.bottomBar = bottomBar;
    this.actionRow = actionRow;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.infoLayout = infoLayout;
    this.tagRow = tagRow;
    this.promoLayout = promoLayout;
    this.promoCard = promoCard;
    this.filterRow = filterRow;
    this.tagList = tagList;
    this.motionLayout = motionLayout;
    this.ageText = ageText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.loadingBar = loadingBar;
    this.menuButton = menuButton;
    this.statusCard = statusCard;
    this.tabs = tabs;
    this.statusText = statusText;
    this.ethnicityText = ethnicityText;
    this.heightText = heightText;
    this.jobText = jobText;
    this.educationText = educationText;
    this.religionText = religionText;
    this.smokingText = smokingText;
    this.drinkingText = drinkingText;
    this.itemBinding = itemBinding;
  }

  public abstract void setHandler(@Nullable UserProfileFragment.SwipeActions Handler);

  public abstract void refresh();

  public abstract void setTitle(@Nullable String Title);

  public abstract void setCount(@Nullable Integer Count);

  public abstract void setVisible(@Nullable Boolean Visible);

  public abstract void setUser(@Nullable UserModel User);

  public abstract void setRecommendedUser(@Nullable RecommendedUserModel RecommendedUser);
}
