/*
 * Abstract data-binding base for the recyclerview_matches_item layout. It keeps the five child
 * views plus two bindable variables, a match model and a click listener, and leaves applying them
 * to the views to a subclass through the two abstract setters. The static inflate methods go
 * through ViewDataBinding.inflateInternal to create the layout and its binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chat.adapters.MatchClickListener;

import com.galleren.android.R;
import com.galleren.android.chat.model.UserMatchesModel;

/**
 * Binding of recyclerview_matches_item, one match in the matches row. Its variables are the match
 * and the click callback.
 */
public abstract class ItemBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final ImageView typeIndicator;

  @NonNull
  public final ImageView seenIndicator;

  @NonNull
  public final ImageView matchPicture;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected UserMatchesModel userMatches;

  @Bindable
  protected MatchClickListener callback;

  /**
   * The 0 passed to super is the count of observable fields tracked locally, so none are watched
   * for changes.
   */
  protected ItemBindingBase(Object _bindingComponent, View _root, ImageView badge,
      ImageView typeIndicator, ImageView seenIndicator, ImageView matchPicture, TextView nameText) {
    super(_bindingComponent, _root, 0);
    this.badge = badge;
    this.typeIndicator = typeIndicator;
    this.seenIndicator = seenIndicator;
    this.matchPicture = matchPicture;
    this.nameText = nameText;
  }

  public abstract void setUserMatches(@Nullable UserMatchesModel userMatches);

  public abstract void setCallback(@Nullable MatchClickListener callback);

  @NonNull
  public static ItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses whatever default component was set through DataBindingUtil, which is null if none was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the generic return type, so the result needs no cast.
    return ViewDataBinding.<ItemBindingBase>inflateInternal(inflater, R.layout.recyclerview_matches_item, root, attachToRoot, component);
  }
}
