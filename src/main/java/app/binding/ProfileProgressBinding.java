/*
 * Abstract data-binding base for the profile_progress_item layout, holding an icon, three text
 * views and two bindable values: a ProfileProgressItem and a click listener holder. A subclass
 * implements the two setters, while the getters read the fields directly. The static inflate
 * methods create an instance through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.profile_new.editprofile.profile_progress.ProfileProgressAdapter;
import com.galleren.android.profile_new.editprofile.profile_progress.ProfileProgressItem;

public abstract class ProfileProgressBinding extends ViewDataBinding {
  /**
   * Set once to 0 in the static block below and final afterwards.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText;

  @Bindable
  public ProfileProgressItem mProgressItem;

  @Bindable
  public ProfileProgressAdapter.ClickListenerHolder mProgressState;

  static {
    DEFAULT_VALUE = 0;
  }

  public ProfileProgressBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView titleText, TextView subtitleText, TextView countText) {
    // The 0 means the base class tracks no observable local fields.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  public abstract void setProgressItem(@Nullable ProfileProgressItem ProgressItem);

  public abstract void setProgressState(
      @Nullable ProfileProgressAdapter.ClickListenerHolder ProgressState);

  @Nullable
  public ProfileProgressItem getProgressItem() {
    // Returns whatever the subclass setter last stored, or null until then.
    return mProgressItem;
  }

  @Nullable
  public ProfileProgressAdapter.ClickListenerHolder getProgressState() {
    return mProgressState;
  }

  @NonNull
  public static ProfileProgressBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent from DataBindingUtil, so callers need not
    // supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileProgressBinding inflate(@NonNull android.view.LayoutInflater inflater,
      @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates profile_progress_item and returns the matching binding; when attachToRoot is true,
    // the inflated view is added to root.
    return ViewDataBinding.<ProfileProgressBinding>inflateInternal(inflater, com.galleren.android.R.layout.profile_progress_item, root, attachToRoot, component);
  }
}

