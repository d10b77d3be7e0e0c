/*
 * Maps layout resource IDs and root view tags to generated data-binding classes for the app's
 * layouts, and maps binding variable indices to their names. INTERNAL_LAYOUT_ID_LOOKUP turns an
 * R.layout ID into a dense local number from 1 to 90. getDataBinder switches on that number, first
 * over 1 to 50 and then over 51 to 90, checks the root view's tag string, and then constructs the
 * matching binding from the view and component. InnerLayoutIdLookup runs the other way, from tag
 * string back to R.layout ID, for getLayoutId, and InnerBrLookup turns binding variable indices
 * into names for convertBrIdToString. All three tables are static and filled once in static
 * initializers, and the shown code only reads them afterwards.
 */
package com.galleren.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.binding.SingleCardBinding;
import app.binding.SettingsInputBinding;
import app.binding.PinInputBinding;
import app.binding.RecyclerPanelBinding;
import app.binding.LabelGuidelineBinding;
import app.binding.RecyclerSettingsBinding;
import app.binding.NavigationBinding;
import app.binding.EditTextBinding;
import app.binding.MediaImageViewBinding;
import app.binding.ProgressLayoutBinding;
import app.binding.ScrollListBinding;
import app.binding.LabelPairBinding;
import app.binding.EditTextLoadingBinding;
import app.binding.ToolbarProgressBinding;
import app.binding.CountryInputBinding;
import app.binding.ImageResultBindingImpl;
import app.binding.MediaImageBindingImpl;
import app.binding.ProgressContainerBinding;
import app.binding.ConstraintImageBinding;
import app.binding.ImageTextBindingImpl;
import app.binding.SimpleTextBinding;
import app.binding.ButtonRecyclerBinding;
import app.binding.SettingsFormBindingImpl;
import app.binding.InstagramMediaBindingImpl;
import app.binding.LocationItemBinding;
import app.binding.ItemTextBinding;
import app.binding.ToolbarAppBarBinding;
import app.binding.PhoneInputBindingImpl;
import app.binding.TextPairBinding;
import app.binding.FragmentConversationBinding;
import app.binding.ProgressListBinding;
import app.binding.PremiumBenefitsLayoutBinding;
import app.binding.OlderVersionsBinding;
import app.binding.CheckableTextBinding;
import app.binding.KeypadBinding;
import app.binding.ListItemBinding;
import app.binding.SocialLoginBinding;
import app.binding.TabbedPagerBinding;
import app.binding.TextImageBindingImpl;
import app.binding.BadgeBindingImpl;
import app.binding.ActivityContentBinding;
import app.binding.ProgressFormBinding;
import app.binding.ImpressionsRectangleBinding;
import app.binding.MatchItemBinding;
import app.binding.ConversationPromptBinding;
import app.binding.RecommendedUserBindingImpl;
import app.binding.PremiumOrInviteAFriendBinding;
import app.binding.DeleteReasonsFragmentBinding;
import app.binding.UserCardBinding;
import app.binding.FragmentSixDigitWithSpottedBinding;
import app.binding.RecyclerviewMessagesItemBinding;
import app.binding.SettingsEditBinding;
import app.binding.FrameImageBinding;
import app.binding.ProfileImageCardBindingImpl;
import app.binding.CardTextItemBinding;
import app.binding.RangeSettingsBindingImpl;
import app.binding.SearchableInfoBinding;
import app.binding.ContainerBindingImpl;
import app.binding.FremimPremiumLayoutBindingImpl;
import app.binding.ProfileInfoBinding;
import app.binding.SingleTextBinding;
import app.binding.FrameWithProgressBinding;
import app.binding.ConstraintWithButtonsBinding;
import app.binding.AdditionalInfoItemBinding;
import app.binding.RecyclerPageBinding;
import app.binding.ProfileImageBindingImpl;
import app.binding.MyInformationSearchableBindingImpl;
import app.binding.SwitchRowBindingImpl;
import app.binding.AppBarBindingImpl;
import app.binding.MyInformationBinding;
import app.binding.ScrollFormBinding;
import app.binding.FragmentUploadPicturesBinding;
import app.binding.MyInformationItemBinding;
import app.binding.NewCardViewpagerItemBinding;
import app.binding.ItemHeaderImageBinding;
import app.binding.SettingsPanelImplBinding;
import app.binding.ScrollRecyclerBinding;
import app.binding.InappropriatePicturesGuidelineItemBindingImpl;
import app.binding.RecommendedUsersBindingImpl;
import app.binding.ProfileProgressItemBinding;
import app.binding.ThemeCardBindingImpl;
import app.binding.ProfileCardBindingImpl;
import app.binding.ActivityStatsBindingImpl;
import app.binding.AdditionalInfoFragmentBinding;
import app.binding.DialogButtonsBindingImpl;
import app.binding.UserModelItemBinding;
import app.binding.ToggleTabsBinding;
import app.binding.PushNotificationFragmentBindingImpl;
import app.binding.SearchAppBarBinding;
import app.binding.SwitchBaseBindingImpl;

/**
 * Every lookup here is table driven. An unknown layout ID, tag or variable index yields null or 0
 * rather than an exception. A known layout whose root view has no tag or a different tag throws
 * instead. Because the tables are static and filled in class initializers, no instance state
 * exists, and one instance answers every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run densely from 1 to 90 in alphabetical order of layout name. 0 is never
   * assigned, because SparseIntArray.get returns 0 for a key it lacks, and getDataBinder treats
   * any value not above 0 as an unknown layout. getDataBinder splits into two switches by these
   * numbers, so renumbering a constant can move its layout from one block to the other.
   */
  private static final int LAYOUT_ACTIVITYEDITPROFILE2 = 1;

  private static final int LAYOUT_ACTIVITYSETTINGSNEW = 2;

  private static final int LAYOUT_ACTIVITYSETTINGSWEBVIEW = 3;

  private static final int LAYOUT_ADDIMAGEITEM = 4;

  private static final int LAYOUT_ADDITIONALINFOCHOICEITEM = 5;

  private static final int LAYOUT_BASETOOLBAR = 6;

  private static final int LAYOUT_CHANGELOCATIONACTIVITY = 7;

  private static final int LAYOUT_COUNTERSINFOCARD = 8;

  private static final int LAYOUT_DELETEACCOUNTPERMANENTLYFRAGMENT = 9;

  private static final int LAYOUT_DELETEREASONSFRAGMENT = 10;

  private static final int LAYOUT_DELETEREASONSITEM = 11;

  private static final int LAYOUT_DOWNLOADDATAFRAGMENT = 12;

  private static final int LAYOUT_EMPTYCONTAINERITEM = 13;

  private static final int LAYOUT_EMPTYLOCATIONAUTOCOMPLETEITEM = 14;

  private static final int LAYOUT_ERRORLOCATIONAUTOCOMPLETEITEM = 15;

  private static final int LAYOUT_FILLEDCONTAINERITEM = 16;

  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 17;

  private static final int LAYOUT_FRAGMENTACCOUNTVERIFICATION = 18;

  private static final int LAYOUT_FRAGMENTADDITIONALINFO = 19;

  private static final int LAYOUT_FRAGMENTCONVERSATION2 = 20;

  private static final int LAYOUT_FRAGMENTCONVERSATIONLONGCLICKBOTTOMSHEET = 21;

  private static final int LAYOUT_FRAGMENTEDIT2PROFILE = 22;

  private static final int LAYOUT_FRAGMENTEDITPROFILE = 23;

  private static final int LAYOUT_FRAGMENTFILTERBOTTOMSHEET = 24;

  private static final int LAYOUT_FRAGMENTIMAGESBOTTOMSHEET = 25;

  private static final int LAYOUT_FRAGMENTINPUTCURRENTPASSWORD = 26;

  private static final int LAYOUT_FRAGMENTINPUTNEWPASSWORD = 27;

  private static final int LAYOUT_FRAGMENTINPUTPHONE = 28;

  private static final int LAYOUT_FRAGMENTLANGUAGE = 29;

  private static final int LAYOUT_FRAGMENTMATCHSCREENBOTTOMSHEET = 30;

  private static final int LAYOUT_FRAGMENTMYINFORMATION = 31;

  private static final int LAYOUT_FRAGMENTMYINFORMATIONSEARCHABLE = 32;

  private static final int LAYOUT_FRAGMENTPREMIUMSETTINGS = 33;

  private static final int LAYOUT_FRAGMENTPROFILEPROGRESS = 34;

  private static final int LAYOUT_FRAGMENTSEARCH = 35;

  private static final int LAYOUT_FRAGMENTSETTINGS = 36;

  private static final int LAYOUT_FRAGMENTSHOWLOGININFOBOTTOMSHEET = 37;

  private static final int LAYOUT_FRAGMENTSIGNUPMETHOD = 38;

  private static final int LAYOUT_FRAGMENTSIXDIGITWITHSPOTTED = 39;

  private static final int LAYOUT_FRAGMENTUPLOADPICTURES = 40;

  private static final int LAYOUT_FRAGMENTUSERPROFILE = 41;

  private static final int LAYOUT_FRAGMENTVERIFICATIONOPTIONS = 42;

  private static final int LAYOUT_FRAGMENTVERIFYACCOUNTCODE = 43;

  private static final int LAYOUT_FRAGMENTVERIFYEMAIL = 44;

  private static final int LAYOUT_FRAGMENTVERIFYNEWPASSWORD = 45;

  private static final int LAYOUT_FRAGMENTVERIFYPHONE = 46;

  private static final int LAYOUT_FRAGMENTWELCOMESCREEN = 47;

  private static final int LAYOUT_FREMIMPREMIUMLAYOUT = 48;

  private static final int LAYOUT_GUIDELINESDIALOG = 49;

  /**
   * Last number handled by the first switch in getDataBinder. (50 - 1) / 50 = 49 / 50 = 0 in
   * integer division, so this number would not pass the second block's test; it must be handled
   * above it.
   */
  private static final int LAYOUT_HOMEACTIVITY = 50;

  /**
   * First number of the second block: (51 - 1) / 50 = 1, so getDataBinder reaches this case only
   * through the block test that follows the first switch.
   */
  private static final int LAYOUT_IMAGEVERIFICATIONITEM = 51;

  private static final int LAYOUT_IMAGEVIEWERITEM = 52;

  private static final int LAYOUT_IMPRESSIONSRECTANGLE = 53;

  private static final int LAYOUT_INAPPPACKAGESITEMS = 54;

  private static final int LAYOUT_INAPPROPRIATEPICTURESGUIDELINEITEM = 55;

  private static final int LAYOUT_INSTAGRAMIMAGECARDITEM = 56;

  private static final int LAYOUT_INSTAGRAMIMAGEEDITITEM = 57;

  private static final int LAYOUT_INSTAGRAMIMAGEITEM = 58;

  private static final int LAYOUT_LIKEDYOULOADING = 59;

  private static final int LAYOUT_LOADINGMESSAGESITEM = 60;

  private static final int LAYOUT_LOCATIONAUTOCOMPLETEITEM = 61;

  private static final int LAYOUT_LOGINITEMRV = 62;

  private static final int LAYOUT_MATCHESEMPTYITEM = 63;

  private static final int LAYOUT_MATCHESLOADINGITEM = 64;

  private static final int LAYOUT_MYINFORMATIONCHOICEITEM = 65;

  private static final int LAYOUT_NEWCARDVIEWPAGERITEM = 66;

  private static final int LAYOUT_NEWFEATURESITEM = 67;

  private static final int LAYOUT_NOTIFICATIONSETTINGSFRAGMENT = 68;

  private static final int LAYOUT_ORLAYOUT = 69;

  private static final int LAYOUT_PREMIUMBENEFITSITEM = 70;

  private static final int LAYOUT_PREMIUMBENEFITSLAYOUT = 71;

  private static final int LAYOUT_PREMIUMORINVITEAFRIEND = 72;

  private static final int LAYOUT_PROFILEGOPREMIUMBUTTON = 73;

  private static final int LAYOUT_PROFILEPREMIUMBENEFITSITEMS = 74;

  private static final int LAYOUT_PROFILEPROGRESSITEM = 75;

  private static final int LAYOUT_PUSHNOTIFICATIONFRAGMENT = 76;

  private static final int LAYOUT_RECYCLERVIEWLANGUAGEITEM = 77;

  private static final int LAYOUT_RECYCLERVIEWMATCHESITEM = 78;

  private static final int LAYOUT_RECYCLERVIEWMESSAGESITEM = 79;

  private static final int LAYOUT_RECYCLERVIEWNOTIFICATIONSETTINGSITEM = 80;

  private static final int LAYOUT_RECYCLERVIEWPUSHNOTIFCATIONITEM = 81;

  private static final int LAYOUT_SHOWFRIENDS = 82;

  private static final int LAYOUT_SOCIALMEDIAFRAGMENT = 83;

  private static final int LAYOUT_SOCIALMEDIAITEM = 84;

  private static final int LAYOUT_TROPHYLAYOUT = 85;

  private static final int LAYOUT_TURNNOTIFLAYOUT = 86;

  private static final int LAYOUT_TYPEDELETEFRAGMENT = 87;

  private static final int LAYOUT_VERIFICATIONFAILEDFRAGMENT = 88;

  private static final int LAYOUT_VIEWPAGERGUIDELINESITEM = 89;

  /**
   * Highest local number. (90 - 1) / 50 = 1 keeps it inside the second block. A local number of
   * 101 would give 2, fail that test and fall through to the null return.
   */
  private static final int LAYOUT_WELCOMEITEMVIEW = 90;

  /**
   * Keyed by R.layout resource ID and valued by the local numbers above. Resource IDs are large,
   * sparse ints from the build, and this table turns them into the small dense range the switches
   * need. The 90 is only an initial capacity, since SparseIntArray grows on further puts. The
   * field is public and the array mutable, so a put from anywhere else changes which layouts
   * getDataBinder recognises.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(90);

  static {
    // Filled once when the class is loaded, before any method here can run, so getDataBinder never
    // sees a partly built table. A put with a key already present replaces the old value, so each
    // R.layout ID resolves to at most one local number. Two different IDs may still resolve to the
    // same number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile2, LAYOUT_ACTIVITYEDITPROFILE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_new, LAYOUT_ACTIVITYSETTINGSNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings_web_view, LAYOUT_ACTIVITYSETTINGSWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_image_item, LAYOUT_ADDIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.additional_info_choice_item, LAYOUT_ADDITIONALINFOCHOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.base_toolbar, LAYOUT_BASETOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.change_location_activity, LAYOUT_CHANGELOCATIONACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.counters_info_card, LAYOUT_COUNTERSINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_account_permanently_fragment, LAYOUT_DELETEACCOUNTPERMANENTLYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_reasons_fragment, LAYOUT_DELETEREASONSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_reasons_item, LAYOUT_DELETEREASONSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.download_data_fragment, LAYOUT_DOWNLOADDATAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_container_item, LAYOUT_EMPTYCONTAINERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.empty_location_autocomplete_item, LAYOUT_EMPTYLOCATIONAUTOCOMPLETEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.error_location_autocomplete_item, LAYOUT_ERRORLOCATIONAUTOCOMPLETEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filled_container_item, LAYOUT_FILLEDCONTAINERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_verification, LAYOUT_FRAGMENTACCOUNTVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_additional_info, LAYOUT_FRAGMENTADDITIONALINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation2, LAYOUT_FRAGMENTCONVERSATION2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation_long_click_bottomsheet, LAYOUT_FRAGMENTCONVERSATIONLONGCLICKBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit2_profile, LAYOUT_FRAGMENTEDIT2PROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, LAYOUT_FRAGMENTEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_filter_bottomsheet, LAYOUT_FRAGMENTFILTERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_images_bottomsheet, LAYOUT_FRAGMENTIMAGESBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_current_password, LAYOUT_FRAGMENTINPUTCURRENTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_new_password, LAYOUT_FRAGMENTINPUTNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_phone, LAYOUT_FRAGMENTINPUTPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_language, LAYOUT_FRAGMENTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_match_screen_bottomsheet, LAYOUT_FRAGMENTMATCHSCREENBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_information, LAYOUT_FRAGMENTMYINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_information_searchable, LAYOUT_FRAGMENTMYINFORMATIONSEARCHABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_premium_settings, LAYOUT_FRAGMENTPREMIUMSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_progress, LAYOUT_FRAGMENTPROFILEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_login_info_bottomsheet, LAYOUT_FRAGMENTSHOWLOGININFOBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up_method, LAYOUT_FRAGMENTSIGNUPMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_six_digit_with_spotted, LAYOUT_FRAGMENTSIXDIGITWITHSPOTTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_upload_pictures, LAYOUT_FRAGMENTUPLOADPICTURES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile, LAYOUT_FRAGMENTUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_options, LAYOUT_FRAGMENTVERIFICATIONOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_account_code, LAYOUT_FRAGMENTVERIFYACCOUNTCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_email, LAYOUT_FRAGMENTVERIFYEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_new_password, LAYOUT_FRAGMENTVERIFYNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verify_phone, LAYOUT_FRAGMENTVERIFYPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_screen, LAYOUT_FRAGMENTWELCOMESCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fremim_premium_layout, LAYOUT_FREMIMPREMIUMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guidelines_dialog, LAYOUT_GUIDELINESDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_verification_item, LAYOUT_IMAGEVERIFICATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_viewer_item, LAYOUT_IMAGEVIEWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.impressions_rectangle, LAYOUT_IMPRESSIONSRECTANGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inapp_packages_items, LAYOUT_INAPPPACKAGESITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inappropriate_pictures_guideline_item, LAYOUT_INAPPROPRIATEPICTURESGUIDELINEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instagram_image_card_item, LAYOUT_INSTAGRAMIMAGECARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instagram_image_edit_item, LAYOUT_INSTAGRAMIMAGEEDITITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instagram_image_item, LAYOUT_INSTAGRAMIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.liked_you_loading, LAYOUT_LIKEDYOULOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.loading_messages_item, LAYOUT_LOADINGMESSAGESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_autocomplete_item, LAYOUT_LOCATIONAUTOCOMPLETEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.log_in_item_rv, LAYOUT_LOGINITEMRV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.matches_empty_item, LAYOUT_MATCHESEMPTYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.matches_loading_item, LAYOUT_MATCHESLOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_information_choice_item, LAYOUT_MYINFORMATIONCHOICEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_card_viewpager_item, LAYOUT_NEWCARDVIEWPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_features_item, LAYOUT_NEWFEATURESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_settings_fragment, LAYOUT_NOTIFICATIONSETTINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.or_layout, LAYOUT_ORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_benefits_item, LAYOUT_PREMIUMBENEFITSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_benefits_layout, LAYOUT_PREMIUMBENEFITSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.premium_or_invite_a_friend, LAYOUT_PREMIUMORINVITEAFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_go_premium_button, LAYOUT_PROFILEGOPREMIUMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_premium_benefits_items, LAYOUT_PROFILEPREMIUMBENEFITSITEMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.profile_progress_item, LAYOUT_PROFILEPROGRESSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.push_notification_fragment, LAYOUT_PUSHNOTIFICATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_language_item, LAYOUT_RECYCLERVIEWLANGUAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_matches_item, LAYOUT_RECYCLERVIEWMATCHESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_messages_item, LAYOUT_RECYCLERVIEWMESSAGESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_notification_settings_item, LAYOUT_RECYCLERVIEWNOTIFICATIONSETTINGSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recyclerview_push_notifcation_item, LAYOUT_RECYCLERVIEWPUSHNOTIFCATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.show_friends, LAYOUT_SHOWFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_media_fragment, LAYOUT_SOCIALMEDIAFRAGMENT);
    // The social media list (SocialMediaFragment) is the same scrolling list, under the list binding's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_media_list_fragment, LAYOUT_SOCIALMEDIAFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.social_media_item, LAYOUT_SOCIALMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.trophy_layout, LAYOUT_TROPHYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.turn_notif_layout, LAYOUT_TURNNOTIFLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.type_delete_fragment, LAYOUT_TYPEDELETEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.verification_failed_fragment, LAYOUT_VERIFICATIONFAILEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.viewpager_guidelines_item, LAYOUT_VIEWPAGERGUIDELINESITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_item_view, LAYOUT_WELCOMEITEMVIEW);
  }

  /**
   * Resolves a binding in three steps. The R.layout ID goes through INTERNAL_LAYOUT_ID_LOOKUP to a
   * local number, the root view's tag must be non-null, and the case for that number compares the
   * tag with one expected string before constructing the binding from the view and component. For
   * example, home_activity resolves to 50, and a root tagged "layout/home_activity_0" yields a new
   * NavigationBinding. A layout absent from the table returns null without reading the tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, so an unknown layout ID gives 0 here and
    // skips straight to the null return at the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to the table, so views from unmapped
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be matched to any binding. This path throws an
      // unchecked RuntimeException instead of returning null, so the failure surfaces at bind time
      // rather than as a later null dereference.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every number from 1 to 50 has a case here, and each case either returns a binding or
      // throws. Control therefore leaves this switch without a result only for numbers above 50.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITPROFILE2: {
          // equals is called on the string constant rather than on the tag. A tag that is not a
          // String, such as an Integer, simply fails the test and reaches the throw, with no
          // ClassCastException.
          if ("layout/activity_edit_profile2_0".equals(tag)) {
            return new ToolbarProgressBinding(view, component);
          }
          // The message appends the received tag through its toString, so a wrong tag of any type
          // shows up verbatim. A wrong tag raises IllegalArgumentException, while a missing tag
          // raised RuntimeException above, which keeps the two failures distinguishable to a
          // caller.
          throw new IllegalArgumentException("The tag for activity_edit_profile2 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSNEW: {
          // Matching uses String.equals, so it is exact and case-sensitive. A tag with different
          // case, extra whitespace or a different suffix than "_0" fails and throws below.
          if ("layout/activity_settings_new_0".equals(tag)) {
            return new ToolbarAppBarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_settings_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTINGSWEBVIEW: {
          if ("layout/activity_settings_web_view_0".equals(tag)) {
            return new OlderVersionsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for activity_settings_web_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDIMAGEITEM: {
          if ("layout/add_image_item_0".equals(tag)) {
            return new ProfileImageCardBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for add_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDITIONALINFOCHOICEITEM: {
          if ("layout/additional_info_choice_item_0".equals(tag)) {
            return new AdditionalInfoItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for additional_info_choice_item is invalid. Received: " + tag);
        }
        case  LAYOUT_BASETOOLBAR: {
          if ("layout/base_toolbar_0".equals(tag)) {
            // base_toolbar resolves to 6. A root tagged "layout/base_toolbar_0" yields
            // AppBarBindingImpl. A root tagged for another layout, such as
            // "layout/home_activity_0", reaches the throw even though that tag is accepted by its
            // own case: the tag must match the requested layout, not merely any known one.
            return new AppBarBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for base_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_CHANGELOCATIONACTIVITY: {
          if ("layout/change_location_activity_0".equals(tag)) {
            return new ContainerBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for change_location_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_COUNTERSINFOCARD: {
          if ("layout/counters_info_card_0".equals(tag)) {
            return new TextPairBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for counters_info_card is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEACCOUNTPERMANENTLYFRAGMENT: {
          if ("layout/delete_account_permanently_fragment_0".equals(tag)) {
            // The expected tag in every case is "layout/", then the layout name, then "_0". The
            // same string is the key stored for that layout in InnerLayoutIdLookup. The case
            // string, the table entry at the top and that key are written separately, so a renamed
            // layout needs all three changed together, or getDataBinder and getLayoutId stop
            // agreeing.
            return new ActivityContentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for delete_account_permanently_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEREASONSFRAGMENT: {
          if ("layout/delete_reasons_fragment_0".equals(tag)) {
            return new DeleteReasonsFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for delete_reasons_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DELETEREASONSITEM: {
          if ("layout/delete_reasons_item_0".equals(tag)) {
            return new CardTextItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for delete_reasons_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DOWNLOADDATAFRAGMENT: {
          if ("layout/download_data_fragment_0".equals(tag)) {
            return new ActivityStatsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for download_data_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYCONTAINERITEM: {
          if ("layout/empty_container_item_0".equals(tag)) {
            return new SingleCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for empty_container_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EMPTYLOCATIONAUTOCOMPLETEITEM: {
          if ("layout/empty_location_autocomplete_item_0".equals(tag)) {
            return new LabelPairBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for empty_location_autocomplete_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ERRORLOCATIONAUTOCOMPLETEITEM: {
          if ("layout/error_location_autocomplete_item_0".equals(tag)) {
            return new SimpleTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for error_location_autocomplete_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FILLEDCONTAINERITEM: {
          if ("layout/filled_container_item_0".equals(tag)) {
            return new ProfileImageBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for filled_container_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTSETTINGS: {
          if ("layout/fragment_account_settings_0".equals(tag)) {
            return new MyInformationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTVERIFICATION: {
          if ("layout/fragment_account_verification_0".equals(tag)) {
            return new SettingsPanelImplBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_account_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDITIONALINFO: {
          if ("layout/fragment_additional_info_0".equals(tag)) {
            return new AdditionalInfoFragmentBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_additional_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATION2: {
          // The layout name already ends in a digit. The "_0" suffix is appended after the whole
          // name, giving "fragment_conversation2_0", rather than replacing that digit.
          if ("layout/fragment_conversation2_0".equals(tag)) {
            return new FragmentConversationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONVERSATIONLONGCLICKBOTTOMSHEET: {
          if ("layout/fragment_conversation_long_click_bottomsheet_0".equals(tag)) {
            return new ListItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_conversation_long_click_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDIT2PROFILE: {
          // Same rule for a digit inside the name: fragment_edit2_profile keeps its "2" in place,
          // and only "_0" is added at the end.
          if ("layout/fragment_edit2_profile_0".equals(tag)) {
            return new ProgressFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_edit2_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEDITPROFILE: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new UserCardBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERBOTTOMSHEET: {
          if ("layout/fragment_filter_bottomsheet_0".equals(tag)) {
            return new RangeSettingsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGESBOTTOMSHEET: {
          if ("layout/fragment_images_bottomsheet_0".equals(tag)) {
            return new DialogButtonsBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_images_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTCURRENTPASSWORD: {
          if ("layout/fragment_input_current_password_0".equals(tag)) {
            return new SettingsInputBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_input_current_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTNEWPASSWORD: {
          if ("layout/fragment_input_new_password_0".equals(tag)) {
            return new EditTextBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_input_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTINPUTPHONE: {
          if ("layout/fragment_input_phone_0".equals(tag)) {
            return new CountryInputBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_input_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANGUAGE: {
          if ("layout/fragment_language_0".equals(tag)) {
            return new ProgressListBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_language is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMATCHSCREENBOTTOMSHEET: {
          if ("layout/fragment_match_screen_bottomsheet_0".equals(tag)) {
            return new RecommendedUserBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_match_screen_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFORMATION: {
          if ("layout/fragment_my_information_0".equals(tag)) {
            return new SearchableInfoBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_my_information is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYINFORMATIONSEARCHABLE: {
          if ("layout/fragment_my_information_searchable_0".equals(tag)) {
            // fragment_my_information and fragment_my_information_searchable share a prefix, but
            // the tags are compared as whole strings. Neither case accepts the other's tag, and
            // each layout keeps its own local number, 31 and 32.
            return new MyInformationSearchableBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_my_information_searchable is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPREMIUMSETTINGS: {
          if ("layout/fragment_premium_settings_0".equals(tag)) {
            return new ScrollFormBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILEPROGRESS: {
          if ("layout/fragment_profile_progress_0".equals(tag)) {
            return new ScrollRecyclerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCH: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new SearchAppBarBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new RecyclerSettingsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWLOGININFOBOTTOMSHEET: {
          if ("layout/fragment_show_login_info_bottomsheet_0".equals(tag)) {
            return new ButtonRecyclerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_show_login_info_bottomsheet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNUPMETHOD: {
          if ("layout/fragment_sign_up_method_0".equals(tag)) {
            return new SocialLoginBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up_method is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIXDIGITWITHSPOTTED: {
          if ("layout/fragment_six_digit_with_spotted_0".equals(tag)) {
            // Case order inside a switch does not decide which case runs; only the constant's
            // value selects it. Adding a layout therefore means giving it an unused number in the
            // right block, with no need to reorder these cases.
            return new FragmentSixDigitWithSpottedBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_six_digit_with_spotted is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPLOADPICTURES: {
          if ("layout/fragment_upload_pictures_0".equals(tag)) {
            return new FragmentUploadPicturesBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_pictures is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERPROFILE: {
          if ("layout/fragment_user_profile_0".equals(tag)) {
            return new RecommendedUsersBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_user_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFICATIONOPTIONS: {
          if ("layout/fragment_verification_options_0".equals(tag)) {
            return new UserModelItemBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYACCOUNTCODE: {
          if ("layout/fragment_verify_account_code_0".equals(tag)) {
            return new PinInputBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_account_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYEMAIL: {
          if ("layout/fragment_verify_email_0".equals(tag)) {
            return new EditTextLoadingBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_email is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYNEWPASSWORD: {
          if ("layout/fragment_verify_new_password_0".equals(tag)) {
            return new SettingsFormBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_new_password is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVERIFYPHONE: {
          if ("layout/fragment_verify_phone_0".equals(tag)) {
            return new PhoneInputBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_verify_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMESCREEN: {
          if ("layout/fragment_welcome_screen_0".equals(tag)) {
            return new TabbedPagerBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_FREMIMPREMIUMLAYOUT: {
          if ("layout/fremim_premium_layout_0".equals(tag)) {
            return new FremimPremiumLayoutBindingImpl(view, component);
          }
          throw new IllegalArgumentException("The tag for fremim_premium_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GUIDELINESDIALOG: {
          if ("layout/guidelines_dialog_0".equals(tag)) {
            return new ToggleTabsBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for guidelines_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEACTIVITY: {
          if ("layout/home_activity_0".equals(tag)) {
            // home_activity is number 50, the last in this switch. Every layout numbered 51 or
            // above is handled only by the second switch below.
            return new NavigationBinding(view, component);
          }
          throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
        }
      }
      // layouts 51 to 90 form the second block of fifty
      if ((localizedLayoutId - 1) / 50 == 1) {
        // Reached only with a number above 50, because every case above either returned or threw.
        // In integer division, (localizedLayoutId - 1) / 50 is 0 for 1 to 50 and 1 for 51 to 100.
        // The test therefore only turns away numbers above 100, which the table does not produce.
        // Each of the 40 cases here, 51 to 90, again returns or throws.
        switch(localizedLayoutId) {
          case  LAYOUT_IMAGEVERIFICATIONITEM: {
            // image_verification_item maps to 51, and (51 - 1) / 50 = 1 passes the block test. A
            // root tagged "layout/image_verification_item_0" yields ImageResultBindingImpl; any
            // other tag throws.
            if ("layout/image_verification_item_0".equals(tag)) {
              return new ImageResultBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for image_verification_item is invalid. Received: " + tag);
          }
          case  LAYOUT_IMAGEVIEWERITEM: {
            if ("layout/image_viewer_item_0".equals(tag)) {
              return new TextImageBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for image_viewer_item is invalid. Received: " + tag);
          }
          case  LAYOUT_IMPRESSIONSRECTANGLE: {
            if ("layout/impressions_rectangle_0".equals(tag)) {
              return new ImpressionsRectangleBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for impressions_rectangle is invalid. Received: " + tag);
          }
          case  LAYOUT_INAPPPACKAGESITEMS: {
            if ("layout/inapp_packages_items_0".equals(tag)) {
              return new ProfileInfoBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for inapp_packages_items is invalid. Received: " + tag);
          }
          case  LAYOUT_INAPPROPRIATEPICTURESGUIDELINEITEM: {
            if ("layout/inappropriate_pictures_guideline_item_0".equals(tag)) {
              return new InappropriatePicturesGuidelineItemBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for inappropriate_pictures_guideline_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INSTAGRAMIMAGECARDITEM: {
            if ("layout/instagram_image_card_item_0".equals(tag)) {
              return new MediaImageViewBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for instagram_image_card_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INSTAGRAMIMAGEEDITITEM: {
            if ("layout/instagram_image_edit_item_0".equals(tag)) {
              return new MediaImageBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for instagram_image_edit_item is invalid. Received: " + tag);
          }
          case  LAYOUT_INSTAGRAMIMAGEITEM: {
            if ("layout/instagram_image_item_0".equals(tag)) {
              return new InstagramMediaBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for instagram_image_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LIKEDYOULOADING: {
            if ("layout/liked_you_loading_0".equals(tag)) {
              return new ProgressLayoutBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for liked_you_loading is invalid. Received: " + tag);
          }
          case  LAYOUT_LOADINGMESSAGESITEM: {
            if ("layout/loading_messages_item_0".equals(tag)) {
              return new ProgressContainerBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for loading_messages_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LOCATIONAUTOCOMPLETEITEM: {
            if ("layout/location_autocomplete_item_0".equals(tag)) {
              // Same shape as every other case: one exact tag comparison, then a new binding built
              // from the root view and the component passed in. The component may be null when the
              // caller supplies none, and it is handed through unchanged.
              return new LocationItemBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for location_autocomplete_item is invalid. Received: " + tag);
          }
          case  LAYOUT_LOGINITEMRV: {
            if ("layout/log_in_item_rv_0".equals(tag)) {
              return new BadgeBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for log_in_item_rv is invalid. Received: " + tag);
          }
          case  LAYOUT_MATCHESEMPTYITEM: {
            if ("layout/matches_empty_item_0".equals(tag)) {
              return new FrameImageBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for matches_empty_item is invalid. Received: " + tag);
          }
          case  LAYOUT_MATCHESLOADINGITEM: {
            if ("layout/matches_loading_item_0".equals(tag)) {
              return new FrameWithProgressBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for matches_loading_item is invalid. Received: " + tag);
          }
          case  LAYOUT_MYINFORMATIONCHOICEITEM: {
            if ("layout/my_information_choice_item_0".equals(tag)) {
              return new MyInformationItemBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for my_information_choice_item is invalid. Received: " + tag);
          }
          case  LAYOUT_NEWCARDVIEWPAGERITEM: {
            if ("layout/new_card_viewpager_item_0".equals(tag)) {
              return new NewCardViewpagerItemBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for new_card_viewpager_item is invalid. Received: " + tag);
          }
          case  LAYOUT_NEWFEATURESITEM: {
            if ("layout/new_features_item_0".equals(tag)) {
              return new ThemeCardBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for new_features_item is invalid. Received: " + tag);
          }
          case  LAYOUT_NOTIFICATIONSETTINGSFRAGMENT: {
            if ("layout/notification_settings_fragment_0".equals(tag)) {
              // Layouts ending in _fragment, such as this one, and item layouts share a single
              // numbering and a single dispatch. The switch does not distinguish fragment roots
              // from list item roots; only the tag decides.
              return new RecyclerPanelBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for notification_settings_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_ORLAYOUT: {
            if ("layout/or_layout_0".equals(tag)) {
              return new ConstraintImageBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for or_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_PREMIUMBENEFITSITEM: {
            if ("layout/premium_benefits_item_0".equals(tag)) {
              return new ItemTextBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for premium_benefits_item is invalid. Received: " + tag);
          }
          case  LAYOUT_PREMIUMBENEFITSLAYOUT: {
            if ("layout/premium_benefits_layout_0".equals(tag)) {
              return new PremiumBenefitsLayoutBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for premium_benefits_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_PREMIUMORINVITEAFRIEND: {
            if ("layout/premium_or_invite_a_friend_0".equals(tag)) {
              return new PremiumOrInviteAFriendBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for premium_or_invite_a_friend is invalid. Received: " + tag);
          }
          case  LAYOUT_PROFILEGOPREMIUMBUTTON: {
            if ("layout/profile_go_premium_button_0".equals(tag)) {
              return new ConstraintWithButtonsBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for profile_go_premium_button is invalid. Received: " + tag);
          }
          case  LAYOUT_PROFILEPREMIUMBENEFITSITEMS: {
            if ("layout/profile_premium_benefits_items_0".equals(tag)) {
              return new ItemHeaderImageBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for profile_premium_benefits_items is invalid. Received: " + tag);
          }
          case  LAYOUT_PROFILEPROGRESSITEM: {
            if ("layout/profile_progress_item_0".equals(tag)) {
              // profile_progress_item, number 75, and fragment_profile_progress, number 34, are
              // separate entries in separate blocks. Each accepts only its own tag.
              return new ProfileProgressItemBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for profile_progress_item is invalid. Received: " + tag);
          }
          case  LAYOUT_PUSHNOTIFICATIONFRAGMENT: {
            if ("layout/push_notification_fragment_0".equals(tag)) {
              return new PushNotificationFragmentBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for push_notification_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_RECYCLERVIEWLANGUAGEITEM: {
            if ("layout/recyclerview_language_item_0".equals(tag)) {
              return new CheckableTextBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for recyclerview_language_item is invalid. Received: " + tag);
          }
          case  LAYOUT_RECYCLERVIEWMATCHESITEM: {
            if ("layout/recyclerview_matches_item_0".equals(tag)) {
              return new MatchItemBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for recyclerview_matches_item is invalid. Received: " + tag);
          }
          case  LAYOUT_RECYCLERVIEWMESSAGESITEM: {
            if ("layout/recyclerview_messages_item_0".equals(tag)) {
              return new RecyclerviewMessagesItemBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for recyclerview_messages_item is invalid. Received: " + tag);
          }
          case  LAYOUT_RECYCLERVIEWNOTIFICATIONSETTINGSITEM: {
            if ("layout/recyclerview_notification_settings_item_0".equals(tag)) {
              return new SingleTextBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for recyclerview_notification_settings_item is invalid. Received: " + tag);
          }
          case  LAYOUT_RECYCLERVIEWPUSHNOTIFCATIONITEM: {
            if ("layout/recyclerview_push_notifcation_item_0".equals(tag)) {
              return new SwitchRowBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for recyclerview_push_notifcation_item is invalid. Received: " + tag);
          }
          case  LAYOUT_SHOWFRIENDS: {
            if ("layout/show_friends_0".equals(tag)) {
              return new SwitchBaseBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for show_friends is invalid. Received: " + tag);
          }
          case  LAYOUT_SOCIALMEDIAFRAGMENT: {
            if ("layout/social_media_fragment_0".equals(tag)) {
              return new ScrollListBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for social_media_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_SOCIALMEDIAITEM: {
            if ("layout/social_media_item_0".equals(tag)) {
              return new ImageTextBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for social_media_item is invalid. Received: " + tag);
          }
          case  LAYOUT_TROPHYLAYOUT: {
            if ("layout/trophy_layout_0".equals(tag)) {
              return new KeypadBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for trophy_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_TURNNOTIFLAYOUT: {
            if ("layout/turn_notif_layout_0".equals(tag)) {
              return new ConversationPromptBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for turn_notif_layout is invalid. Received: " + tag);
          }
          case  LAYOUT_TYPEDELETEFRAGMENT: {
            if ("layout/type_delete_fragment_0".equals(tag)) {
              return new SettingsEditBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for type_delete_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_VERIFICATIONFAILEDFRAGMENT: {
            if ("layout/verification_failed_fragment_0".equals(tag)) {
              return new RecyclerPageBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for verification_failed_fragment is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWPAGERGUIDELINESITEM: {
            if ("layout/viewpager_guidelines_item_0".equals(tag)) {
              return new ProfileCardBindingImpl(view, component);
            }
            throw new IllegalArgumentException("The tag for viewpager_guidelines_item is invalid. Received: " + tag);
          }
          case  LAYOUT_WELCOMEITEMVIEW: {
            if ("layout/welcome_item_view_0".equals(tag)) {
              // welcome_item_view is number 90, the last case either switch can select. After it
              // only the null return remains for a number that matched no case.
              return new LabelGuidelineBinding(view, component);
            }
            throw new IllegalArgumentException("The tag for welcome_item_view is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached when the lookup gave 0 for an unknown layout, or a number with no case in either
    // switch. The caller receives null instead of a binding or an exception.
    return null;
  }

  /**
   * Multi-view overload. It constructs no binding for any input: every call either throws or
   * returns null. It throws only when the layout is known to INTERNAL_LAYOUT_ID_LOOKUP and the
   * first view has no tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The && chain short-circuits from left to right. A null or empty array stops before views[0]
    // is read, and an unknown layout stops before any tag is read. Only views[0] is checked; tags
    // on later views in the array are not examined.
    if (views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. It looks up a root tag such as
   * "layout/home_activity_0" in InnerLayoutIdLookup and returns R.layout.home_activity.
   */
  @Override
  public final int getLayoutId(String tag) {
    // Null is answered with 0 directly. 0 is also the result for any tag not in the table, so a
    // caller cannot tell a null tag from an unknown one.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed on return. The null test keeps an absent tag from causing a
    // NullPointerException during that unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding variable index to its name through InnerBrLookup. For example, 29 gives "model"
   * and 48 gives "viewModel". SparseArray.get returns null for any index outside 0 to 49.
   */
  @Override
  public final String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // Returned unchanged, so an unknown index gives null rather than an exception or an empty
    // name.
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding one new instance of the data binding library's base
   * adapters mapper. The list names no other mapper from this app.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Index-to-name table for binding variables. It is filled when this nested class is first
   * initialized, which Java does on first access to sKeys, that is, on the first
   * convertBrIdToString call rather than when the outer class loads.
   */
  public static final class InnerBrLookup {
    /**
     * 50 is both the initial capacity and the number of entries, indices 0 through 49, so filling
     * it does not grow the array.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(50);

    static {
      // Index 0 holds "_all". The names at 1 to 49 follow character-code order, with uppercase
      // before lowercase. That is why "AuthMethodChooser" at 1 comes ahead of "adapter" at 2.
      sKeys.put(0, "_all");
      sKeys.put(1, "AuthMethodChooser");
      sKeys.put(2, "adapter");
      sKeys.put(3, "appDefaultToolbar");
      sKeys.put(4, "badg2Status");
      sKeys.put(5, "blurred");
      sKeys.put(6, "clickListener");
      sKeys.put(7, "description");
      sKeys.put(8, "getInteractionsModel");
      sKeys.put(9, "guidelines");
      sKeys.put(10, "handle");
      sKeys.put(11, "handlers");
      sKeys.put(12, "hasChat");
      sKeys.put(13, "homeViewModel");
      sKeys.put(14, "isBillingAvailable");
      sKeys.put(15, "isChangeLogin");
      sKeys.put(16, "isFacebookLoggedIn");
      sKeys.put(17, "isFromSettings");
      sKeys.put(18, "isMatchUser");
      sKeys.put(19, "isMyProfile");
      sKeys.put(20, "isSelected");
      sKeys.put(21, "item");
      sKeys.put(22, "itemDecoration");
      sKeys.put(23, "itemLikedYou");
      sKeys.put(24, "loginMethodClass");
      sKeys.put(25, "longClickListener");
      sKeys.put(26, "matchesItem");
      // "messageType" precedes "messagesItem" because uppercase T has a lower character code than
      // lowercase s. Each index depends on exact spelling and case, so a new name shifts every
      // index after its sorted position.
      sKeys.put(27, "messageType");
      sKeys.put(28, "messagesItem");
      sKeys.put(29, "model");
      sKeys.put(30, "myUserModel");
      sKeys.put(31, "newFeatures");
      sKeys.put(32, "notificationOnDescription");
      sKeys.put(33, "notificationsHandlers");
      sKeys.put(34, "position");
      sKeys.put(35, "premiumBenefitsList");
      sKeys.put(36, "profileInAppPackages");
      sKeys.put(37, "profilePremiumBenefitsList");
      sKeys.put(38, "showDeleteButton");
      sKeys.put(39, "showTimer");
      // "shownPicture" sorts after "showTimer" for the same reason: lowercase n comes after
      // uppercase T. The three "show" names take 38, 39 and 40 in that order.
      sKeys.put(40, "shownPicture");
      sKeys.put(41, "tabPosition");
      sKeys.put(42, "type");
      sKeys.put(43, "url");
      sKeys.put(44, "user");
      sKeys.put(45, "userModel");
      sKeys.put(46, "verificationItem");
      sKeys.put(47, "view");
      sKeys.put(48, "viewModel");
      sKeys.put(49, "welcomeItem");
    }
  }

  /**
   * Tag-to-layout table used only by getLayoutId, initialized on its first access just like
   * InnerBrLookup. Each key is the exact string that some getDataBinder case compares the root tag
   * against. A tag accepted there therefore maps back here to the R.layout ID that led to that
   * case.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * An initial capacity of 90 rounds up to a 128-slot table. Its 0.75 load threshold of 96 holds
     * all 90 entries, so the map never resizes while the static block fills it.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(90);

    static {
      // Keys wrap the layout name in the "layout/" prefix and the "_0" suffix, for example
      // "layout/activity_edit_profile2_0" for activity_edit_profile2. Looking up the bare name
      // without them makes getLayoutId return 0.
      sKeys.put("layout/activity_edit_profile2_0", R.layout.activity_edit_profile2);
      sKeys.put("layout/activity_settings_new_0", R.layout.activity_settings_new);
      sKeys.put("layout/activity_settings_web_view_0", R.layout.activity_settings_web_view);
      sKeys.put("layout/add_image_item_0", R.layout.add_image_item);
      sKeys.put("layout/additional_info_choice_item_0", R.layout.additional_info_choice_item);
      sKeys.put("layout/base_toolbar_0", R.layout.base_toolbar);
      sKeys.put("layout/change_location_activity_0", R.layout.change_location_activity);
      sKeys.put("layout/counters_info_card_0", R.layout.counters_info_card);
      sKeys.put("layout/delete_account_permanently_fragment_0", R.layout.delete_account_permanently_fragment);
      sKeys.put("layout/delete_reasons_fragment_0", R.layout.delete_reasons_fragment);
      sKeys.put("layout/delete_reasons_item_0", R.layout.delete_reasons_item);
      sKeys.put("layout/download_data_fragment_0", R.layout.download_data_fragment);
      sKeys.put("layout/empty_container_item_0", R.layout.empty_container_item);
      sKeys.put("layout/empty_location_autocomplete_item_0", R.layout.empty_location_autocomplete_item);
      sKeys.put("layout/error_location_autocomplete_item_0", R.layout.error_location_autocomplete_item);
      sKeys.put("layout/filled_container_item_0", R.layout.filled_container_item);
      sKeys.put("layout/fragment_account_settings_0", R.layout.fragment_account_settings);
      sKeys.put("layout/fragment_account_verification_0", R.layout.fragment_account_verification);
      sKeys.put("layout/fragment_additional_info_0", R.layout.fragment_additional_info);
      sKeys.put("layout/fragment_conversation2_0", R.layout.fragment_conversation2);
      sKeys.put("layout/fragment_conversation_long_click_bottomsheet_0", R.layout.fragment_conversation_long_click_bottomsheet);
      sKeys.put("layout/fragment_edit2_profile_0", R.layout.fragment_edit2_profile);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_filter_bottomsheet_0", R.layout.fragment_filter_bottomsheet);
      sKeys.put("layout/fragment_images_bottomsheet_0", R.layout.fragment_images_bottomsheet);
      sKeys.put("layout/fragment_input_current_password_0", R.layout.fragment_input_current_password);
      sKeys.put("layout/fragment_input_new_password_0", R.layout.fragment_input_new_password);
      sKeys.put("layout/fragment_input_phone_0", R.layout.fragment_input_phone);
      sKeys.put("layout/fragment_language_0", R.layout.fragment_language);
      sKeys.put("layout/fragment_match_screen_bottomsheet_0", R.layout.fragment_match_screen_bottomsheet);
      sKeys.put("layout/fragment_my_information_0", R.layout.fragment_my_information);
      sKeys.put("layout/fragment_my_information_searchable_0", R.layout.fragment_my_information_searchable);
      sKeys.put("layout/fragment_premium_settings_0", R.layout.fragment_premium_settings);
      sKeys.put("layout/fragment_profile_progress_0", R.layout.fragment_profile_progress);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_show_login_info_bottomsheet_0", R.layout.fragment_show_login_info_bottomsheet);
      sKeys.put("layout/fragment_sign_up_method_0", R.layout.fragment_sign_up_method);
      sKeys.put("layout/fragment_six_digit_with_spotted_0", R.layout.fragment_six_digit_with_spotted);
      sKeys.put("layout/fragment_upload_pictures_0", R.layout.fragment_upload_pictures);
      sKeys.put("layout/fragment_user_profile_0", R.layout.fragment_user_profile);
      sKeys.put("layout/fragment_verification_options_0", R.layout.fragment_verification_options);
      sKeys.put("layout/fragment_verify_account_code_0", R.layout.fragment_verify_account_code);
      sKeys.put("layout/fragment_verify_email_0", R.layout.fragment_verify_email);
      sKeys.put("layout/fragment_verify_new_password_0", R.layout.fragment_verify_new_password);
      sKeys.put("layout/fragment_verify_phone_0", R.layout.fragment_verify_phone);
      sKeys.put("layout/fragment_welcome_screen_0", R.layout.fragment_welcome_screen);
      sKeys.put("layout/fremim_premium_layout_0", R.layout.fremim_premium_layout);
      sKeys.put("layout/guidelines_dialog_0", R.layout.guidelines_dialog);
      sKeys.put("layout/home_activity_0", R.layout.home_activity);
      sKeys.put("layout/image_verification_item_0", R.layout.image_verification_item);
      sKeys.put("layout/image_viewer_item_0", R.layout.image_viewer_item);
      sKeys.put("layout/impressions_rectangle_0", R.layout.impressions_rectangle);
      sKeys.put("layout/inapp_packages_items_0", R.layout.inapp_packages_items);
      sKeys.put("layout/inappropriate_pictures_guideline_item_0", R.layout.inappropriate_pictures_guideline_item);
      sKeys.put("layout/instagram_image_card_item_0", R.layout.instagram_image_card_item);
      sKeys.put("layout/instagram_image_edit_item_0", R.layout.instagram_image_edit_item);
      sKeys.put("layout/instagram_image_item_0", R.layout.instagram_image_item);
      sKeys.put("layout/liked_you_loading_0", R.layout.liked_you_loading);
      sKeys.put("layout/loading_messages_item_0", R.layout.loading_messages_item);
      sKeys.put("layout/location_autocomplete_item_0", R.layout.location_autocomplete_item);
      sKeys.put("layout/log_in_item_rv_0", R.layout.log_in_item_rv);
      sKeys.put("layout/matches_empty_item_0", R.layout.matches_empty_item);
      sKeys.put("layout/matches_loading_item_0", R.layout.matches_loading_item);
      sKeys.put("layout/my_information_choice_item_0", R.layout.my_information_choice_item);
      sKeys.put("layout/new_card_viewpager_item_0", R.layout.new_card_viewpager_item);
      sKeys.put("layout/new_features_item_0", R.layout.new_features_item);
      sKeys.put("layout/notification_settings_fragment_0", R.layout.notification_settings_fragment);
      sKeys.put("layout/or_layout_0", R.layout.or_layout);
      sKeys.put("layout/premium_benefits_item_0", R.layout.premium_benefits_item);
      sKeys.put("layout/premium_benefits_layout_0", R.layout.premium_benefits_layout);
      sKeys.put("layout/premium_or_invite_a_friend_0", R.layout.premium_or_invite_a_friend);
      sKeys.put("layout/profile_go_premium_button_0", R.layout.profile_go_premium_button);
      sKeys.put("layout/profile_premium_benefits_items_0", R.layout.profile_premium_benefits_items);
      sKeys.put("layout/profile_progress_item_0", R.layout.profile_progress_item);
      sKeys.put("layout/push_notification_fragment_0", R.layout.push_notification_fragment);
      sKeys.put("layout/recyclerview_language_item_0", R.layout.recyclerview_language_item);
      sKeys.put("layout/recyclerview_matches_item_0", R.layout.recyclerview_matches_item);
      sKeys.put("layout/recyclerview_messages_item_0", R.layout.recyclerview_messages_item);
      sKeys.put("layout/recyclerview_notification_settings_item_0", R.layout.recyclerview_notification_settings_item);
      sKeys.put("layout/recyclerview_push_notifcation_item_0", R.layout.recyclerview_push_notifcation_item);
      sKeys.put("layout/show_friends_0", R.layout.show_friends);
      sKeys.put("layout/social_media_fragment_0", R.layout.social_media_fragment);
      sKeys.put("layout/social_media_item_0", R.layout.social_media_item);
      sKeys.put("layout/trophy_layout_0", R.layout.trophy_layout);
      sKeys.put("layout/turn_notif_layout_0", R.layout.turn_notif_layout);
      sKeys.put("layout/type_delete_fragment_0", R.layout.type_delete_fragment);
      sKeys.put("layout/verification_failed_fragment_0", R.layout.verification_failed_fragment);
      sKeys.put("layout/viewpager_guidelines_item_0", R.layout.viewpager_guidelines_item);
      // Last of the 90 keys, one for each local number from 1 to 90. A tag missing from this table
      // still works in getDataBinder, which compares strings directly, but getLayoutId returns 0
      // for it.
      sKeys.put("layout/welcome_item_view_0", R.layout.welcome_item_view);
    }
  }
}
