/*
 * Abstract data-binding holder for the account settings screen, the layout that both inflate
 * overloads pass to inflateInternal. It exposes cards, rows, labels, icons, switches and divider
 * views as final fields. The data-binding runtime creates the concrete subclass and calls the
 * large constructor, which copies each view argument into the field of the same name. Callers get
 * an instance from inflate and then read the views directly. Because this type is abstract, the
 * object that inflate returns is always a concrete subclass.
 */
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

public abstract class FragmentLayoutBinding extends ViewDataBinding {
  /**
   * The static initializer below sets this constant to 0, so it is a compile-time-free constant
   * that other classes read at run time rather than inlining.
   */
  public static final int DEFAULT_VALUE;

  /**
   * The fields are declared in exactly the order the constructor takes its parameters. Keeping the
   * two lists aligned makes it easy to see which argument fills which field.
   */
  @NonNull
  public final View dividerTwo;

  @NonNull
  public final TextView adjustProfileNote;

  @NonNull
  public final ImageView headerIcon;

  @NonNull
  public final TextView headerCaption;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final View dividerThree;

  /**
   * The card fields are ConstraintLayout groups, one per settings section. Each wraps the rows and
   * labels of its section as a tappable area.
   */
  @NonNull
  public final ConstraintLayout cardChangeCommunity;

  @NonNull
  public final ConstraintLayout cardChatSettings;

  @NonNull
  public final ConstraintLayout cardDeleteMyAccount;

  @NonNull
  public final ConstraintLayout cardDiscoverSettings;

  @NonNull
  public final ConstraintLayout cardEmail;

  @NonNull
  public final ConstraintLayout cardLoginDetails;

  @NonNull
  public final ConstraintLayout cardNotificationSettings;

  @NonNull
  public final ConstraintLayout cardProfileVisibility;

  @NonNull
  public final TextView changeCommunityNote;

  /**
   * settingWhereILiveLabel and settingWhereIliveViewGroup differ in the case of one letter and are
   * two separate fields: a TextView and a ConstraintLayout.
   */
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
  public final TextView emailText;

  @NonNull
  public final ImageView settingGenderIcon;

  @NonNull
  public final TextView settingZodiacValue;

  @NonNull
  public final TextView friendshipModeStatus;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final ConstraintLayout ghostModeCl;

  /**
   * Two SwitchMaterial fields exist, ghostModeSwitch and hideProfileSwitch, and they are easy to
   * confuse when wiring checked-change listeners.
   */
  @NonNull
  public final SwitchMaterial ghostModeSwitch;

  @NonNull
  public final TextView switchLabel;

  @NonNull
  public final SwitchMaterial hideProfileSwitch;

  /**
   * The lineOne through lineEleven views are plain View dividers. Their field order puts lineOne
   * after lineSeven, and the constructor follows that order.
   */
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
  public final TextView noteHideProfileBoost;

  @NonNull
  public final View phoneDivider;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView settingAgeRangeAction;

  @NonNull
  public final TextView subscriptionNote;

  @NonNull
  public final ConstraintLayout pager;

  @NonNull
  public final ConstraintLayout cardPhone;

  @NonNull
  public final ConstraintLayout cardPrivacySettings;

  @NonNull
  public final View emailDivider;

  @NonNull
  public final View hiddenCard;

  @NonNull
  public final TextView loginMethodText;

  @NonNull
  public final TextView footerValue;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final ImageView footerIcon;

  /**
   * The footer and numbered row fields (rowOne, rowFour, rowFive with their labels, values and
   * icons) are separate views. There are no rowTwo, rowThree or rowSix fields, though valueSix and
   * valueTwo exist on their own.
   */
  @NonNull
  public final TextView labelFive;

  @NonNull
  public final ConstraintLayout rowFive;

  @NonNull
  public final TextView valueSix;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final ConstraintLayout rowFour;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final ConstraintLayout rowOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final ImageView iconTwo;

  static {
    // Assigning DEFAULT_VALUE in a static block instead of at its declaration keeps it from being
    // a compile-time constant. Readers therefore see the value set here when the class loads.
    DEFAULT_VALUE = 0;
  }

  /**
   * The runtime passes views in this exact order. Many neighbouring parameters share a type (View,
   * TextView, ConstraintLayout), so swapping two of them still compiles but binds the wrong view
   * to a field.
   */
  public FragmentLayoutBinding(Object _bindingComponent, View _root,
      View dividerTwo, TextView adjustProfileNote, ImageView headerIcon,
      TextView headerCaption, TextView headerTitle, View dividerThree,
      ConstraintLayout cardChangeCommunity, ConstraintLayout cardChatSettings,
      ConstraintLayout cardDeleteMyAccount, ConstraintLayout cardDiscoverSettings,
      ConstraintLayout cardEmail, ConstraintLayout cardLoginDetails,
      ConstraintLayout cardNotificationSettings, ConstraintLayout cardProfileVisibility,
      TextView changeCommunityNote, TextView settingWhereILiveLabel,
      TextView settingWhereILoveLabel, TextView settingStretchDistanceLabel,
      TextView settingStretchTextIcon, ImageView settingWhereILoveIcon,
      TextView textMoveBetween, TextView textMoveBetweenEdit,
      ConstraintLayout settingWhereIliveViewGroup, TextView settingStretchDistanceAction,
      TextView emailText, ImageView settingGenderIcon,
      TextView settingZodiacValue, TextView friendshipModeStatus,
      View headerDivider, View dividerOne, View dividerFour,
      ConstraintLayout ghostModeCl, SwitchMaterial ghostModeSwitch,
      TextView switchLabel, SwitchMaterial hideProfileSwitch, View lineTwo, View lineThree,
      View lineFour, View lineFive, View lineSix, View lineSeven, View lineOne,
      View lineEight, View lineNine, View lineTen, View lineEleven,
      ConstraintLayout settingAdvancedGroup, TextView settingAdvancedTextIcon,
      ImageView settingAgeRangeIcon, TextView noteHideProfileBoost,
      View phoneDivider, TextView phoneText, TextView settingAgeRangeAction,
      TextView subscriptionNote, ConstraintLayout pager, ConstraintLayout cardPhone,
      ConstraintLayout cardPrivacySettings, View emailDivider, View hiddenCard,
      TextView loginMethodText,
      TextView footerValue,
      TextView footerLabel,
      ImageView footerIcon,
      TextView labelFive,
      ConstraintLayout rowFive,
      TextView valueSix,
      TextView valueFive,
      ImageView iconThree,
      TextView labelFour,
      ConstraintLayout rowFour,
      TextView captionText,
      TextView subtitleText,
      ImageView iconImage,
      TextView labelOne,
      ConstraintLayout rowOne,
      TextView valueTwo,
      TextView valueOne,
      ImageView iconTwo) {
    // The 0 tells ViewDataBinding that no observable local fields are tracked. This abstract layer
    // therefore registers no change listeners; any binding logic lives in the concrete subclass.
    super(_bindingComponent, _root, 0);
    // Each assignment below copies one constructor argument into its same-named final field.
    // Because the fields are final, this is the only place they can be set.
    this.dividerTwo = dividerTwo;
    this.adjustProfileNote = adjustProfileNote;
    this.headerIcon = headerIcon;
    this.headerCaption = headerCaption;
    this.headerTitle = headerTitle;
    this.dividerThree = dividerThree;
    this.cardChangeCommunity = cardChangeCommunity;
    this.cardChatSettings = cardChatSettings;
    this.cardDeleteMyAccount = cardDeleteMyAccount;
    this.cardDiscoverSettings = cardDiscoverSettings;
    this.cardEmail = cardEmail;
    this.cardLoginDetails = cardLoginDetails;
    this.cardNotificationSettings = cardNotificationSettings;
    this.cardProfileVisibility = cardProfileVisibility;
    this.changeCommunityNote = changeCommunityNote;
    this.settingWhereILiveLabel = settingWhereILiveLabel;
    this.settingWhereILoveLabel = settingWhereILoveLabel;
    this.settingStretchDistanceLabel = settingStretchDistanceLabel;
    this.settingStretchTextIcon = settingStretchTextIcon;
    this.settingWhereILoveIcon = settingWhereILoveIcon;
    this.textMoveBetween = textMoveBetween;
    this.textMoveBetweenEdit = textMoveBetweenEdit;
    this.settingWhereIliveViewGroup = settingWhereIliveViewGroup;
    this.settingStretchDistanceAction = settingStretchDistanceAction;
    this.emailText = emailText;
    this.settingGenderIcon = settingGenderIcon;
    this.settingZodiacValue = settingZodiacValue;
    this.friendshipModeStatus = friendshipModeStatus;
    this.headerDivider = headerDivider;
    this.dividerOne = dividerOne;
    this.dividerFour = dividerFour;
    this.ghostModeCl = ghostModeCl;
    // ghostModeSwitch and hideProfileSwitch are both SwitchMaterial, with switchLabel between them in the
    // parameter list.
    this.ghostModeSwitch = ghostModeSwitch;
    this.switchLabel = switchLabel;
    this.hideProfileSwitch = hideProfileSwitch;
    this.lineTwo = lineTwo;
    this.lineThree = lineThree;
    this.lineFour = lineFour;
    this.lineFive = lineFive;
    this.lineSix = lineSix;
    this.lineSeven = lineSeven;
    // lineOne is assigned here, between lineSeven and lineEight, matching its slot in the
    // parameter list. Moving it to the top of the sequence would not change behaviour, but it
    // would misalign the parameter list with the field order.
    this.lineOne = lineOne;
    this.lineEight = lineEight;
    this.lineNine = lineNine;
    this.lineTen = lineTen;
    this.lineEleven = lineEleven;
    this.settingAdvancedGroup = settingAdvancedGroup;
    this.settingAdvancedTextIcon = settingAdvancedTextIcon;
    this.settingAgeRangeIcon = settingAgeRangeIcon;
    this.noteHideProfileBoost = noteHideProfileBoost;
    this.phoneDivider = phoneDivider;
    this.phoneText = phoneText;
    this.settingAgeRangeAction = settingAgeRangeAction;
    this.subscriptionNote = subscriptionNote;
    // pager is a ConstraintLayout here.
    this.pager = pager;
    this.cardPhone = cardPhone;
    this.cardPrivacySettings = cardPrivacySettings;
    this.emailDivider = emailDivider;
    this.hiddenCard = hiddenCard;
    this.loginMethodText = loginMethodText;
    // The footer and row views from here to the end come from the tail of the parameter list.
    // Adding a view to the layout means appending a field, a parameter and an assignment in the
    // same position.
    this.footerValue = footerValue;
    this.footerLabel = footerLabel;
    this.footerIcon = footerIcon;
    this.labelFive = labelFive;
    this.rowFive = rowFive;
    this.valueSix = valueSix;
    this.valueFive = valueFive;
    this.iconThree = iconThree;
    this.labelFour = labelFour;
    this.rowFour = rowFour;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.iconImage = iconImage;
    this.labelOne = labelOne;
    this.rowOne = rowOne;
    this.valueTwo = valueTwo;
    this.valueOne = valueOne;
    this.iconTwo = iconTwo;
  }

  /**
   * Uses the default DataBindingComponent registered with DataBindingUtil. Custom binding adapters
   * therefore come from whatever default is set before this call.
   */
  @NonNull
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the account settings layout through inflateInternal with an explicit component. With
   * attachToRoot true the view is added to root; otherwise root only supplies layout params.
   */
  @NonNull
  @Deprecated
  public static FragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutBinding>inflateInternal(inflater, R.layout.fragment_account_settings, root, attachToRoot, component);
  }
}
