/*
 * Declares the typed views of the fragment_additional_info layout, a progress bar, image, list,
 * title, subtitle and divider, plus a bindable additional-info type that a concrete subclass sets.
 * Both inflate entry points go through inflateInternal with no parent, so the returned root is
 * detached and carries no container layout params.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoFragment;

public abstract class FragmentAdditionalInfoBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  /**
   * Written by the subclass's setAdditionalInfoType and returned as-is by the getter; null until
   * set.
   */
  @Bindable
  public AdditionalInfoFragment.AdditionalInfoType mAdditionalInfoType;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public FragmentAdditionalInfoBinding(Object _bindingComponent, View _root,
      ProgressBar progressBar, ImageView imageView, RecyclerView listView, TextView titleView,
      TextView subtitleView, View divider) {
    // Passes 0 to match LOCAL_FIELD_COUNT, since no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.progressBar = progressBar;
    this.imageView = imageView;
    this.listView = listView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
  }

  public abstract void setAdditionalInfoType(@Nullable AdditionalInfoFragment.AdditionalInfoType additionalInfoType);

  @Nullable
  public AdditionalInfoFragment.AdditionalInfoType getAdditionalInfoType() {
    return mAdditionalInfoType;
  }

  @NonNull
  public static FragmentAdditionalInfoBinding inflate(@NonNull android.view.LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null unless the app installed one.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAdditionalInfoBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentAdditionalInfoBinding>inflateInternal(inflater, com.galleren.android.R.layout.fragment_additional_info, null, false, component);
  }
}

