/*
 * Declares a left and a right panel, each with an icon and a label, for the
 * fragment_verification_options layout. Four static inflate variants and two bind variants all
 * resolve to ViewDataBinding helpers with that same layout id, with the overloads lacking a
 * component filling in the default one. Inflating without a root leaves the view detached, while
 * the root-taking variants can attach it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.galleren.android.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearPairBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final TextView leftLabel;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView rightLabel;

  /**
   * Panels, icons and labels arrive in left-right pairs of the same type, so swapping a pair at
   * the call site compiles and mirrors the views.
   */
  public LinearPairBinding(Object _bindingComponent, View _root,
      LinearLayout leftPanel, LinearLayout rightPanel, ImageView leftIcon, ImageView rightIcon,
      TextView leftLabel, TextView rightLabel) {
    super(_bindingComponent, _root, 0);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
  }

  @NonNull
  public static LinearPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default DataBindingComponent is used here and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LinearPairBinding>inflateInternal(inflater, R.layout.fragment_verification_options, root, attachToRoot, component);
  }

  @NonNull
  public static LinearPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LinearPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LinearPairBinding>inflateInternal(inflater, R.layout.fragment_verification_options, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static LinearPairBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LinearPairBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the helper which binding to build for the view.
    return (LinearPairBinding)bind(component, view, R.layout.fragment_verification_options);
  }
}
