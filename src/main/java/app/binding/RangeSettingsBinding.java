/*
 * Abstract data binding for the filter bottom sheet: a range bar, a seek bar, two switches, value
 * and hint labels, two ConstraintLayout sections and a save button. It has no bindable variables.
 * Callers create it with one of the inflate overloads, which inflate fragment_filter_bottomsheet,
 * or wrap an already inflated view with bind. The overloads without a component fill in the
 * default component, and every path ends in ViewDataBinding's inflateInternal or bind, which
 * choose the concrete subclass for this layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.galleren.android.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.appyvet.materialrangebar.RangeBar;
import com.galleren.android.views.DuaButton;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class RangeSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RangeBar rangeBar;

  @NonNull
  public final TextView minValue;

  @NonNull
  public final TextView maxValue;

  @NonNull
  public final DuaButton saveButton;

  @NonNull
  public final SwitchMaterial enabledSwitch;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final ConstraintLayout switchLayout;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final SwitchMaterial secondSwitch;

  @NonNull
  public final AppCompatSeekBar seekBar;

  public RangeSettingsBinding(Object _bindingComponent, View _root, RangeBar rangeBar,
      TextView minValue, TextView maxValue, DuaButton saveButton, SwitchMaterial enabledSwitch,
      ConstraintLayout contentLayout, TextView valueLabel, ConstraintLayout switchLayout,
      TextView hintLabel, SwitchMaterial secondSwitch, AppCompatSeekBar seekBar) {
    // The 0 tells ViewDataBinding this layout has no local observable fields to track.
    super(_bindingComponent, _root, 0);
    this.rangeBar = rangeBar;
    this.minValue = minValue;
    this.maxValue = maxValue;
    this.saveButton = saveButton;
    this.enabledSwitch = enabledSwitch;
    this.contentLayout = contentLayout;
    this.valueLabel = valueLabel;
    this.switchLayout = switchLayout;
    this.hintLabel = hintLabel;
    this.secondSwitch = secondSwitch;
    this.seekBar = seekBar;
  }

  @NonNull
  public static RangeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RangeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the sheet is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<RangeSettingsBinding>inflateInternal(inflater, R.layout.fragment_filter_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  public static RangeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root carries no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RangeSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The null parent and false flag keep the new view detached, matching the one-argument
    // overload.
    return ViewDataBinding.<RangeSettingsBinding>inflateInternal(inflater, R.layout.fragment_filter_bottomsheet, null, false, component);
  }

  public static RangeSettingsBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RangeSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind check that the view was inflated from the filter bottom
    // sheet layout before returning the concrete binding.
    return (RangeSettingsBinding)bind(component, view, R.layout.fragment_filter_bottomsheet);
  }
}
