package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.galleren.android.R;

/**
 * Abstract holder for a settings screen's header, setting groups, switches and divider lines. A
 * subclass supplies every view through the constructor.
 */
public abstract class FragmentLayoutBinding extends ViewDataBinding {
  /**
   * Assigned 0 in the static block below and never changed in this class.
   */
  public static final int DEFAULT_VALUE;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView headerSubtitle;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerCaption;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final ConstraintLayout headerPanel;

  @NonNull
  public final ConstraintLayout settingWhereILoveGroup;

  @NonNull
  public final ConstraintLayout settingMoveBetweenGroup;

  @NonNull
  public final ConstraintLayout settingAgeRangeGroup;

  @NonNull
  public final ConstraintLayout settingWhereIveBeenGroup;

  @NonNull
  public final ConstraintLayout settingZodiacGroup;

  @NonNull
  public final ConstraintLayout settingBitParamsGroup;

  @NonNull
  public final ConstraintLayout settingZodiacGroupTwo;

  @NonNull
  public final TextView settingGenderLabel;

  @NonNull
  public final TextView settingWhereILiveLabel;

  @NonNull
  public final TextView settingWhereILoveLabel;

  @NonNull
  public final TextView settingStretchDistanceLabel;

  @NonNull
  public final TextView settingStretchTextIcon;

  @NonNull
  public final ImageView settingWhereILoveIcon;

  @NonNull
  public final TextView textMoveBetween;

  @NonNull
  public final TextView textMoveBetweenEdit;

  @NonNull
  public final ConstraintLayout settingWhereIliveViewGroup;

  @NonNull
  public final TextView settingStretchDistanceAction;

  @NonNull
  public final TextView settingAgeRangeValue;

  @NonNull
  public final ImageView settingGenderIcon;

  @NonNull
  public final TextView settingZodiacValue;

  @NonNull
  public final TextView settingGenderValue;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final ConstraintLayout settingGenderGroup;

  @NonNull
  public final SwitchMaterial switchVisible;

  @NonNull
  public final TextView switchLabel;

  @NonNull
  public final SwitchMaterial switchLocal;

  @NonNull
  public final View lineTwo;

  @NonNull
  public final View lineThree;

  @NonNull
  public final View lineFour;

  @NonNull
  public final View lineFive;

  @NonNull
  public final View lineSix;

  @NonNull
  public final View lineSeven;

  @NonNull
  public final View lineOne;

  @NonNull
  public final View lineEight;

  @NonNull
  public final View lineNine;

  @NonNull
  public final View lineTen;

  @NonNull
  public final View lineEleven;

  @NonNull
  public final ConstraintLayout settingAdvancedGroup;

  @NonNull
  public final TextView settingAdvancedTextIcon;

  @NonNull
  public final ImageView settingAgeRangeIcon;

  @NonNull
  public final TextView settingWhereIliveValue;

  @NonNull
  public final View dividerThreeView;

  @NonNull
  public final TextView textDistanceMiles;

  @NonNull
  public final TextView settingAgeRangeAction;

  @NonNull
  public final TextView settingAdvancedAction;

  @NonNull
  public final ConstraintLayout pager;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Every argument is assigned to the field of the same name. Many neighbouring parameters share a
   * type, so two View or TextView arguments passed in the wrong order still compile and bind the
   * wrong views. The parameter order is not the order of the names: lineOne comes after lineSeven.
   */
  public FragmentLayoutBinding(Object _bindingComponent, View _root,
      View dividerTwo, TextView headerSubtitle, ImageView headerIcon,
      TextView headerCaption, TextView headerTitle, View dividerThree,
      ConstraintLayout headerPanel, ConstraintLayout settingWhereILoveGroup,
      ConstraintLayout settingMoveBetweenGroup, ConstraintLayout settingAgeRangeGroup,
      ConstraintLayout settingWhereIveBeenGroup, ConstraintLayout settingZodiacGroup,
      ConstraintLayout settingBitParamsGroup, ConstraintLayout settingZodiacGroupTwo,
      TextView settingGenderLabel, TextView settingWhereILiveLabel,
      TextView settingWhereILoveLabel, TextView settingStretchDistanceLabel,
      TextView settingStretchTextIcon, ImageView settingWhereILoveIcon,
      TextView textMoveBetween, TextView textMoveBetweenEdit,
      ConstraintLayout settingWhereIliveViewGroup, TextView settingStretchDistanceAction,
      TextView settingAgeRangeValue, ImageView settingGenderIcon,
      TextView settingZodiacValue, TextView settingGenderValue,
      View headerDivider, View dividerOne, View dividerFour,
      ConstraintLayout settingGenderGroup, SwitchMaterial switchVisible,
      TextView switchLabel, SwitchMaterial switchLocal, View lineTwo, View lineThree,
      View lineFour, View lineFive, View lineSix, View lineSeven, View lineOne,
      View lineEight, View lineNine, View lineTen, View lineEleven,
      ConstraintLayout settingAdvancedGroup, TextView settingAdvancedTextIcon,
      ImageView settingAgeRangeIcon, TextView settingWhereIliveValue,
      View dividerThreeView, TextView textDistanceMiles, TextView settingAgeRangeAction,
      TextView settingAdvancedAction, ConstraintLayout pager) {
    // Zero means this binding tracks no observable fields.
    super(_bindingComponent, _root, 0);
    this.dividerTwo = dividerTwo;
    this.headerSubtitle = headerSubtitle;
    this.headerIcon = headerIcon;
    this.headerCaption = headerCaption;
    this.headerTitle = headerTitle;
    this.dividerThree = dividerThree;
    this.headerPanel = headerPanel;
    this.settingWhereILoveGroup = settingWhereILoveGroup;
    this.settingMoveBetweenGroup = settingMoveBetweenGroup;
    this.settingAgeRangeGroup = settingAgeRangeGroup;
    this.settingWhereIveBeenGroup = settingWhereIveBeenGroup;
    this.settingZodiacGroup = settingZodiacGroup;
    this.settingBitParamsGroup = settingBitParamsGroup;
    this.settingZodiacGroupTwo = settingZodiacGroupTwo;
    this.settingGenderLabel = settingGenderLabel;
    this.settingWhereILiveLabel = settingWhereILiveLabel;
    this.settingWhereILoveLabel = settingWhereILoveLabel;
    this.settingStretchDistanceLabel = settingStretchDistanceLabel;
    this.settingStretchTextIcon = settingStretchTextIcon;
    this.settingWhereILoveIcon = settingWhereILoveIcon;
    this.textMoveBetween = textMoveBetween;
    this.textMoveBetweenEdit = textMoveBetweenEdit;
    this.settingWhereIliveViewGroup = settingWhereIliveViewGroup;
    this.settingStretchDistanceAction = settingStretchDistanceAction;
    this.settingAgeRangeValue = settingAgeRangeValue;
    this.settingGenderIcon = settingGenderIcon;
    this.settingZodiacValue = settingZodiacValue;
    this.settingGenderValue = settingGenderValue;
    this.headerDivider = headerDivider;
    this.dividerOne = dividerOne;
    this.dividerFour = dividerFour;
    this.settingGenderGroup = settingGenderGroup;
    // switchVisible and switchLocal are both SwitchMaterial, with switchLabel between them in the
    // parameter list.
    this.switchVisible = switchVisible;
    this.switchLabel = switchLabel;
    this.switchLocal = switchLocal;
    this.lineTwo = lineTwo;
    this.lineThree = lineThree;
    this.lineFour = lineFour;
    this.lineFive = lineFive;
    this.lineSix = lineSix;
    this.lineSeven = lineSeven;
    this.lineOne = lineOne;
    this.lineEight = lineEight;
    this.lineNine = lineNine;
    this.lineTen = lineTen;
    this.lineEleven = lineEleven;
    this.settingAdvancedGroup = settingAdvancedGroup;
    this.settingAdvancedTextIcon = settingAdvancedTextIcon;
    this.settingAgeRangeIcon = settingAgeRangeIcon;
    this.settingWhereIliveValue = settingWhereIliveValue;
    this.dividerThreeView = dividerThreeView;
    this.textDistanceMiles = textDistanceMiles;
    this.settingAgeRangeAction = settingAgeRangeAction;
    this.settingAdvancedAction = settingAdvancedAction;
    // pager is a ConstraintLayout here and is the last parameter.
    this.pager = pager;
  }

  @NonNull
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutBinding>inflateInternal(inflater, R.layout.fragment_account_settings, root, attachToRoot, component);
  }
}
