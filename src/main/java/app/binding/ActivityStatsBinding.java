/*
 * Declares the typed view fields of a data-bound layout and the static entry points that inflate
 * it. Both inflate methods end in ViewDataBinding.inflateInternal with the download_data_fragment
 * layout, no parent and no attachment. The concrete subclass produced there fills the eight view
 * fields through this constructor.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galleren.android.R;

public abstract class ActivityStatsBinding extends ViewDataBinding {
  /**
   * Zero observable fields are tracked, matching the 0 the constructor passes to the super
   * constructor.
   */
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView valueView;

  public ActivityStatsBinding(Object _bindingComponent, View _root,
      TextView titleView, ConstraintLayout contentLayout, Button actionButton,
      TextView subtitleView, TextView valueView, TextView labelView, ProgressBar progressBar,
      TextView footerView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.labelView = labelView;
    this.progressBar = progressBar;
    this.footerView = footerView;
  }

  @NonNull
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the app-wide default DataBindingComponent, which is null unless one was
    // installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The inflated view is not added to any parent, so callers must place getRoot() in a container
    // themselves.
    return ViewDataBinding.<ActivityStatsBinding>inflateInternal(inflater, R.layout.download_data_fragment, null, false, component);
  }
}
