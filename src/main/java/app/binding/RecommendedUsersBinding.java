/*
 * Abstract data-binding base for a user profile screen that exposes its views, three nested
 * bindings passed in, and six bindable values. The constructor receives every view and nested
 * binding already resolved, except touchHints, which it binds itself from the root. Bindable
 * values live in public fields, are read back through plain getters, and are written only through
 * abstract setters that a subclass implements; refresh is also left to the subclass.
 */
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

public abstract class RecommendedUsersBinding extends ViewDataBinding {

  @NonNull
  public final TextView instagramContentTitle;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final DuaButton actionButton;

  @NonNull
  public final RecyclerView rvOtherTag;

  @NonNull
  public final TextView interestsTitle;

  @NonNull
  public final IncludedLayoutBinding headerLayout;

  @NonNull
  public final LinearLayout actionButtonsContainer;

  @NonNull
  public final MaterialCardView likeButton;

  @NonNull
  public final ImageButton backBtn;

  @NonNull
  public final LinearLayout flyMode;

  @NonNull
  public final FrameLayout detailsWrapper;

  @NonNull
  public final MaterialCardView dislikeButton;

  /**
   * Also a nested binding for an included layout, like headerLayout and unlockProfileLayout.
   */
  @NonNull
  public final ActionBarLayoutBinding featuredLikeButton;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View divider9;

  @NonNull
  public final ImageView instagramImage;

  @NonNull
  public final ImageView userPhotoProfile;

  @NonNull
  public final RecyclerView instagramContentsRecyclerView;

  @NonNull
  public final TextView instagramContentCount;

  @NonNull
  public final View featuredBadge;

  @NonNull
  public final LinearLayout locationLayout;

  @NonNull
  public final LinearLayout languagesContainer;

  @NonNull
  public final LinearLayout distanceContainer;

  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final LinearLayout jobsContainer;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final LinearLayout hometownLayout;

  @NonNull
  public final ConstraintLayout tabsContainer;

  @NonNull
  public final MaterialCardView featuredContainer;

  @NonNull
  public final LinearLayout descriptionContainer;

  @NonNull
  public final RecyclerView rvCommonTag;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final TextView instagramStatus;

  @NonNull
  public final View nextPictureArea;

  @NonNull
  public final View previousPictureArea;

  @NonNull
  public final ProgressBar swipeProgress;

  @NonNull
  public final ImageButton reportButton;

  @NonNull
  public final MaterialCardView superLikeButton;

  @NonNull
  public final TabLayout userPhotoTabs;

  @NonNull
  public final TextView nameAgeTextView;

  @NonNull
  public final TextView distanceTextView;

  @NonNull
  public final TextView locationTextView;

  @NonNull
  public final TextView languageTitle;

  @NonNull
  public final TextView languagesTextView;

  @NonNull
  public final TextView jobsTextView;

  @NonNull
  public final TextView hometownTitle;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final ButtonLayoutBinding unlockProfileLayout;

  /**
   * Not a constructor parameter: it is bound from _root inside the constructor, so the views that
   * TouchHintsBinding.bind looks for must be reachable from this root.
   */
  @NonNull
  public final TouchHintsBinding touchHints;

  /**
   * Each bindable field is null until a subclass setter writes it. mCount and mVisible are boxed,
   * so they can be null too, and callers that unbox them must check first.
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
   * Takes every view and nested binding already located, in a fixed positional order. Many
   * parameters share a type (TextView, LinearLayout, MaterialCardView, RecyclerView), so swapped
   * arguments would still compile and bind the wrong view to a field.
   */
  public RecommendedUsersBinding(Object _bindingComponent, View _root,
      TextView instagramContentTitle, FrameLayout frameContainer, DuaButton actionButton,
      RecyclerView rvOtherTag, TextView interestsTitle, IncludedLayoutBinding headerLayout,
      LinearLayout actionButtonsContainer, MaterialCardView likeButton, ImageButton backBtn,
      LinearLayout flyMode, FrameLayout detailsWrapper, MaterialCardView dislikeButton,
      ActionBarLayoutBinding featuredLikeButton, ImageView badgeImage, ConstraintLayout contentLayout,
      View divider9, ImageView instagramImage, ImageView userPhotoProfile, RecyclerView instagramContentsRecyclerView,
      TextView instagramContentCount, View featuredBadge, LinearLayout locationLayout, LinearLayout languagesContainer,
      LinearLayout distanceContainer, LinearLayout languageLayout, LinearLayout jobsContainer,
      ConstraintLayout infoLayout, LinearLayout hometownLayout, ConstraintLayout tabsContainer,
      MaterialCardView featuredContainer, LinearLayout descriptionContainer, RecyclerView rvCommonTag,
      MotionLayout motionLayout, TextView instagramStatus, View nextPictureArea, View previousPictureArea,
      ProgressBar swipeProgress, ImageButton reportButton, MaterialCardView superLikeButton, TabLayout userPhotoTabs,
      TextView nameAgeTextView, TextView distanceTextView, TextView locationTextView, TextView languageTitle,
      TextView languagesTextView, TextView jobsTextView, TextView hometownTitle, TextView descriptionTextView,
      ButtonLayoutBinding unlockProfileLayout) {
    // Passes 0 as the number of observable local fields the base class should track.
    super(_bindingComponent, _root, 0);
    this.instagramContentTitle = instagramContentTitle;
    this.frameContainer = frameContainer;
    this.actionButton = actionButton;
    this.rvOtherTag = rvOtherTag;
    this.interestsTitle = interestsTitle;
    this.headerLayout = headerLayout;
    this.actionButtonsContainer = actionButtonsContainer;
    this.likeButton = likeButton;
    this.backBtn = backBtn;
    this.flyMode = flyMode;
    this.detailsWrapper = detailsWrapper;
    this.dislikeButton = dislikeButton;
    this.featuredLikeButton = featuredLikeButton;
    this.badgeImage = badgeImage;
    this.contentLayout = contentLayout;
    this.divider9 = divider9;
    this.instagramImage = instagramImage;
    this.userPhotoProfile = userPhotoProfile;
    this.instagramContentsRecyclerView = instagramContentsRecyclerView;
    this.instagramContentCount = instagramContentCount;
    this.featuredBadge = featuredBadge;
    this.locationLayout = locationLayout;
    this.languagesContainer = languagesContainer;
    this.distanceContainer = distanceContainer;
    this.languageLayout = languageLayout;
    this.jobsContainer = jobsContainer;
    this.infoLayout = infoLayout;
    this.hometownLayout = hometownLayout;
    this.tabsContainer = tabsContainer;
    this.featuredContainer = featuredContainer;
    this.descriptionContainer = descriptionContainer;
    this.rvCommonTag = rvCommonTag;
    this.motionLayout = motionLayout;
    this.instagramStatus = instagramStatus;
    this.nextPictureArea = nextPictureArea;
    this.previousPictureArea = previousPictureArea;
    this.swipeProgress = swipeProgress;
    this.reportButton = reportButton;
    this.superLikeButton = superLikeButton;
    this.userPhotoTabs = userPhotoTabs;
    this.nameAgeTextView = nameAgeTextView;
    this.distanceTextView = distanceTextView;
    this.locationTextView = locationTextView;
    this.languageTitle = languageTitle;
    this.languagesTextView = languagesTextView;
    this.jobsTextView = jobsTextView;
    this.hometownTitle = hometownTitle;
    this.descriptionTextView = descriptionTextView;
    this.unlockProfileLayout = unlockProfileLayout;
    // Built here from the root rather than passed in, as the last assignment, after all passed-in
    // views are stored.
    this.touchHints = TouchHintsBinding.bind(_root);
  }

  /**
   * The subclass decides how the handler is stored and applied; getHandler only reads mHandler.
   */
  public abstract void setHandler(@Nullable UserProfileFragment.SwipeActions Handler);

  /**
   * Returns the stored handler as is, or null if nothing has been stored.
   */
  @Nullable
  public UserProfileFragment.SwipeActions getHandler() {
    return mHandler;
  }

  /**
   * Plain field reads like this one neither trigger a rebind nor read anything from the views.
   */
  @Nullable
  public String getTitle() {
    return mTitle;
  }

  /**
   * May return null, and unboxing it without a check throws a NullPointerException.
   */
  @Nullable
  public Integer getCount() {
    return mCount;
  }

  /**
   * A null result is distinct from false, so callers should treat the three states separately.
   */
  @Nullable
  public Boolean getVisible() {
    return mVisible;
  }

  @Nullable
  public UserModel getUser() {
    return mUser;
  }

  @Nullable
  public RecommendedUserModel getRecommendedUser() {
    return mRecommendedUser;
  }

  /**
   * Abstract; what refresh re-reads or rebinds is up to the implementing class.
   */
  public abstract void refresh();

  /**
   * Each getter returns its m field, so a setter implementation must write that field for the
   * getter to reflect the new value; for example, setTitle must assign mTitle.
   */
  public abstract void setTitle(@Nullable String Title);

  public abstract void setCount(@Nullable Integer Count);

  public abstract void setVisible(@Nullable Boolean Visible);

  /**
   * mUser and mRecommendedUser are separate fields with separate setters; nothing in this class
   * links them.
   */
  public abstract void setUser(@Nullable UserModel User);

  public abstract void setRecommendedUser(@Nullable RecommendedUserModel RecommendedUser);
}
