/*
 * Maps each drawable name to the int ID that Android lookups such as Resources.getDrawable or
 * ContextCompat.getDrawable take, so callers pass a name instead of a raw number. Every value
 * packs three fields: the top byte 0x7f for the app's own resource package, a second byte 0x08
 * that is the same for every field here and marks one resource type, and a low 16-bit entry index.
 * The fields are sorted by name in character order, and the entry index rises by exactly one from
 * each field to the next, from 0x0032 (50) to 0x0659 (1625), with no gap and no repeat. There is
 * no state, no method and no required call order: callers only read constants, so nothing needs
 * setting up first.
 */
package com.galleren.android;

/**
 * Declared final and holding nothing but static final int fields set from constant expressions, so
 * nothing can subclass it and no instance is needed. In Java each such field is a constant
 * variable. A reference to it in another class is compiled into the literal number itself. Reading
 * it does not even cause this class to be initialized. If a value here changes, every class that
 * reads it must be recompiled, or it keeps the old number. Because the values are unique
 * compile-time constants, they can serve as case labels in one switch without a duplicate-label
 * error.
 */
public final class R$drawable {
  /**
   * The lowest entry in this class: 0x7f080032 has entry index 0x0032, which is 50, and in decimal
   * the whole ID is 2131230770 (0x7f080000 is 2131230720, plus 50). Each later field is exactly
   * one more than the field above it. So the entry index of any field is 50 plus the number of
   * fields listed before it. For example, the next field, 0x7f080033, has entry 51. Masking an ID
   * with 0xFFFF gives the entry, (id >>> 16) & 0xFF gives 8, and id >>> 24 gives 0x7f, which is
   * 127.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080032;
  public static final int abc_action_bar_item_background_material = 0x7f080033;
  public static final int abc_btn_borderless_material = 0x7f080034;
  public static final int abc_btn_check_material = 0x7f080035;
  /**
   * This name sorts right after abc_btn_check_material because a name that is a prefix of a longer
   * one always comes first. So the _anim variant holds the very next value: 0x35 (53) for the base
   * name, 0x36 (54) here. The same rule places ic_pet (0x43e), ic_pets (0x43f) and ic_pets_v2
   * (0x440) one after another further down.
   */
  public static final int abc_btn_check_material_anim = 0x7f080036;
  /**
   * The trailing digits are compared as characters, not as numbers: "000" precedes "015" because
   * '0' is lower than '1' at the first differing position. That gives 0x37 here and 0x38 for the
   * _015 name below. The same character rule decides every tie in this class.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080037;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080038;
  public static final int abc_btn_colored_material = 0x7f080039;
  public static final int abc_btn_default_mtrl_shape = 0x7f08003a;
  public static final int abc_btn_radio_material = 0x7f08003b;
  public static final int abc_btn_radio_material_anim = 0x7f08003c;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08003d;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08003e;
  /**
   * Order is by character code, not numeric value. 00001 precedes 00012 here (0x3f, then 0x40)
   * only because both suffixes are padded to the same width. Unpadded suffixes sort differently:
   * rounded_corners_12dp_shape, rounded_corners_19dp and rounded_corners_5dp_shape come in that
   * order further down, at 0x5f2, 0x5f3 and 0x5f4, even though 5 is the smallest number.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08003f;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080040;
  public static final int abc_cab_background_internal_bg = 0x7f080041;
  public static final int abc_cab_background_top_material = 0x7f080042;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080043;
  public static final int abc_control_background_material = 0x7f080044;
  public static final int abc_dialog_material_background = 0x7f080045;
  public static final int abc_edit_text_material = 0x7f080046;
  /**
   * Entry 0x47, which is 71. Names that share a stem but carry different prefixes are separate IDs
   * with unrelated values. A lookup given the wrong prefixed name still succeeds and simply
   * resolves to a different drawable; no error reports the mix-up.
   */
  public static final int abc_ic_ab_back_material = 0x7f080047;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080048;
  public static final int abc_ic_clear_material = 0x7f080049;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08004a;
  public static final int abc_ic_go_search_api_material = 0x7f08004b;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08004c;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08004d;
  public static final int abc_ic_menu_overflow_material = 0x7f08004e;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08004f;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080050;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080051;
  public static final int abc_ic_search_api_material = 0x7f080052;
  public static final int abc_ic_voice_search_api_material = 0x7f080053;
  public static final int abc_item_background_holo_dark = 0x7f080054;
  public static final int abc_item_background_holo_light = 0x7f080055;
  public static final int abc_list_divider_material = 0x7f080056;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080057;
  public static final int abc_list_focused_holo = 0x7f080058;
  public static final int abc_list_longpressed_holo = 0x7f080059;
  public static final int abc_list_pressed_holo_dark = 0x7f08005a;
  public static final int abc_list_pressed_holo_light = 0x7f08005b;
  /**
   * The pair differs only in the last word. dark sorts before light because 'd' is lower than 'l',
   * so the dark name always holds the smaller value of the two: 0x5c here, 0x5d for light. The
   * same dark/light order holds for the disabled and plain selector pairs that follow (0x5e/0x5f
   * and 0x60/0x61).
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f08005c;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f08005d;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08005e;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08005f;
  public static final int abc_list_selector_holo_dark = 0x7f080060;
  public static final int abc_list_selector_holo_light = 0x7f080061;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080062;
  public static final int abc_popup_background_mtrl_mult = 0x7f080063;
  /**
   * Three ratingbar names follow each other in the order indicator, material, small, because 'i' <
   * 'm' < 's'. They take entries 0x64, 0x65 and 0x66, which are 100, 101 and 102 in decimal.
   */
  public static final int abc_ratingbar_indicator_material = 0x7f080064;
  public static final int abc_ratingbar_material = 0x7f080065;
  public static final int abc_ratingbar_small_material = 0x7f080066;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080067;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080068;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080069;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08006a;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f08006b;
  public static final int abc_seekbar_thumb_material = 0x7f08006c;
  public static final int abc_seekbar_tick_mark_material = 0x7f08006d;
  public static final int abc_seekbar_track_material = 0x7f08006e;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08006f;
  public static final int abc_spinner_textfield_background_material = 0x7f080070;
  public static final int abc_star_black_48dp = 0x7f080071;
  public static final int abc_star_half_black_48dp = 0x7f080072;
  public static final int abc_switch_thumb_material = 0x7f080073;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080074;
  public static final int abc_tab_indicator_material = 0x7f080075;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080076;
  public static final int abc_text_cursor_material = 0x7f080077;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080078;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080079;
  public static final int abc_text_select_handle_right_mtrl = 0x7f08007a;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f08007b;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f08007c;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08007d;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08007e;
  public static final int abc_textfield_search_material = 0x7f08007f;
  /**
   * Closes the run of names that begin with abc_. That run has 79 fields, from entry 50 (0x32) to
   * entry 128 (0x80). So for any field in it, the entry minus 49 gives its 1-based position within
   * the run; for this one, 128 − 49 = 79.
   */
  public static final int abc_vector_test = 0x7f080080;
  /**
   * The two admob_ names differ only after "close_button_". black_circle sorts before white_circle
   * ('b' < 'w'), giving entries 0x81 and 0x82, which are 129 and 130.
   */
  public static final int admob_close_button_black_circle_white_cross = 0x7f080081;
  public static final int admob_close_button_white_circle_black_cross = 0x7f080082;
  /**
   * Entry 0x83 (131). ic_airplane, much lower in the listing, is 0x7f080337 (entry 823). Names
   * that share a word never share a value, so the two are not interchangeable in a lookup.
   */
  public static final int airplane_png = 0x7f080083;
  /**
   * Starts the al_exo_ run at entry 0x84 (132). It holds 44 fields and ends at
   * al_exo_styled_controls_vr, 0xaf (175). Inside it, the controls_ names come first, then
   * notification_, then styled_controls_, because 'c' < 'n' < 's' at the first differing
   * character.
   */
  public static final int al_exo_controls_fastforward = 0x7f080084;
  public static final int al_exo_controls_fullscreen_enter = 0x7f080085;
  public static final int al_exo_controls_fullscreen_exit = 0x7f080086;
  public static final int al_exo_controls_next = 0x7f080087;
  public static final int al_exo_controls_pause = 0x7f080088;
  public static final int al_exo_controls_play = 0x7f080089;
  public static final int al_exo_controls_previous = 0x7f08008a;
  /**
   * The repeat names run all, off, one, in character order ('a' < 'f' < 'n' after "o" is compared
   * with "a" first). That puts repeat_all at 0x8b, repeat_off at 0x8c and repeat_one at 0x8d. The
   * same three-step pattern reappears in every other family that has repeat names.
   */
  public static final int al_exo_controls_repeat_all = 0x7f08008b;
  public static final int al_exo_controls_repeat_off = 0x7f08008c;
  public static final int al_exo_controls_repeat_one = 0x7f08008d;
  public static final int al_exo_controls_rewind = 0x7f08008e;
  /**
   * off sorts before on because, after the shared 'o', 'f' is lower than 'n'. So shuffle_off is
   * always exactly one below shuffle_on: 0x8f (143) here and 0x90 (144) next. The same off-then-on
   * adjacency holds for ct_volume_off/on (0x179/0x17a), ic_mic_off/on (0x41f/0x420) and
   * ic_video_off/on (0x49d/0x49e).
   */
  public static final int al_exo_controls_shuffle_off = 0x7f08008f;
  public static final int al_exo_controls_shuffle_on = 0x7f080090;
  public static final int al_exo_controls_vr = 0x7f080091;
  /**
   * The notification_ subgroup of al_exo_ runs from 0x92 (146) to 0x99 (153), eight fields.
   * small_icon sits between rewind and stop because "sm" sorts after "re" and before "st".
   */
  public static final int al_exo_notification_fastforward = 0x7f080092;
  public static final int al_exo_notification_next = 0x7f080093;
  public static final int al_exo_notification_pause = 0x7f080094;
  public static final int al_exo_notification_play = 0x7f080095;
  public static final int al_exo_notification_previous = 0x7f080096;
  public static final int al_exo_notification_rewind = 0x7f080097;
  public static final int al_exo_notification_small_icon = 0x7f080098;
  public static final int al_exo_notification_stop = 0x7f080099;
  /**
   * The styled_controls_ subgroup of al_exo_ spans 22 fields, 0x9a (154) to 0xaf (175). The
   * exo_styled_controls_ group further down has the same 22 suffixes in the same order, at 0x1cf
   * (463) to 0x1e4 (484). Matching suffixes in the two groups are therefore always 309 apart.
   */
  public static final int al_exo_styled_controls_audiotrack = 0x7f08009a;
  public static final int al_exo_styled_controls_check = 0x7f08009b;
  public static final int al_exo_styled_controls_fastforward = 0x7f08009c;
  public static final int al_exo_styled_controls_fullscreen_enter = 0x7f08009d;
  public static final int al_exo_styled_controls_fullscreen_exit = 0x7f08009e;
  public static final int al_exo_styled_controls_next = 0x7f08009f;
  public static final int al_exo_styled_controls_overflow_hide = 0x7f0800a0;
  public static final int al_exo_styled_controls_overflow_show = 0x7f0800a1;
  public static final int al_exo_styled_controls_pause = 0x7f0800a2;
  public static final int al_exo_styled_controls_play = 0x7f0800a3;
  public static final int al_exo_styled_controls_previous = 0x7f0800a4;
  public static final int al_exo_styled_controls_repeat_all = 0x7f0800a5;
  public static final int al_exo_styled_controls_repeat_off = 0x7f0800a6;
  public static final int al_exo_styled_controls_repeat_one = 0x7f0800a7;
  public static final int al_exo_styled_controls_rewind = 0x7f0800a8;
  public static final int al_exo_styled_controls_settings = 0x7f0800a9;
  public static final int al_exo_styled_controls_shuffle_off = 0x7f0800aa;
  public static final int al_exo_styled_controls_shuffle_on = 0x7f0800ab;
  public static final int al_exo_styled_controls_speed = 0x7f0800ac;
  public static final int al_exo_styled_controls_subtitle_off = 0x7f0800ad;
  public static final int al_exo_styled_controls_subtitle_on = 0x7f0800ae;
  /**
   * Last al_exo_ field, entry 175. The offset between an al_exo_ name and the exo_ name with the
   * same suffix is not constant. al_exo_controls_fastforward is 0x84 and exo_controls_fastforward
   * is 0x196, a gap of 274. The styled_controls pairs are 309 apart. So no single arithmetic shift
   * maps one family onto the other; each must be looked up by name.
   */
  public static final int al_exo_styled_controls_vr = 0x7f0800af;
  /**
   * Entry 0xb0 (176). app_icon_dua comes before every applovin_ name because, at the fourth
   * character, '_' (0x5F) is lower than 'l' (0x6C). The same underscore-before-letter rule recurs
   * throughout this class.
   */
  public static final int app_icon_dua = 0x7f0800b0;
  /**
   * Starts the applovin_ run at entry 0xb1 (177). It ends at applovin_rounded_text_view_border,
   * 0x107 (263), for 87 fields. Within it, applovin_consent_... and applovin_creative_... precede
   * applovin_exo_..., which precedes applovin_ic_..., all by plain character order.
   */
  public static final int applovin_consent_flow_gdpr_flow_switch_thumb = 0x7f0800b1;
  public static final int applovin_consent_flow_gdpr_flow_switch_track = 0x7f0800b2;
  public static final int applovin_consent_flow_gdpr_positive_button_background = 0x7f0800b3;
  public static final int applovin_consent_flow_gdpr_rounded_background = 0x7f0800b4;
  public static final int applovin_creative_debugger_report_ad_rounded_button = 0x7f0800b5;
  /**
   * The applovin_exo_ subgroup covers 35 fields, from 0xb6 (182) to applovin_exo_rounded_rectangle
   * at 0xd8 (216). Its ic_ names come before its icon_ names because "ic_" beats "ico" at the
   * third character ('_' < 'o').
   */
  public static final int applovin_exo_edit_mode_logo = 0x7f0800b6;
  public static final int applovin_exo_ic_audiotrack = 0x7f0800b7;
  public static final int applovin_exo_ic_check = 0x7f0800b8;
  public static final int applovin_exo_ic_chevron_left = 0x7f0800b9;
  public static final int applovin_exo_ic_chevron_right = 0x7f0800ba;
  public static final int applovin_exo_ic_default_album_image = 0x7f0800bb;
  public static final int applovin_exo_ic_forward = 0x7f0800bc;
  public static final int applovin_exo_ic_fullscreen_enter = 0x7f0800bd;
  public static final int applovin_exo_ic_fullscreen_exit = 0x7f0800be;
  public static final int applovin_exo_ic_pause_circle_filled = 0x7f0800bf;
  public static final int applovin_exo_ic_play_circle_filled = 0x7f0800c0;
  public static final int applovin_exo_ic_rewind = 0x7f0800c1;
  public static final int applovin_exo_ic_settings = 0x7f0800c2;
  public static final int applovin_exo_ic_skip_next = 0x7f0800c3;
  public static final int applovin_exo_ic_skip_previous = 0x7f0800c4;
  public static final int applovin_exo_ic_speed = 0x7f0800c5;
  public static final int applovin_exo_ic_subtitle_off = 0x7f0800c6;
  public static final int applovin_exo_ic_subtitle_on = 0x7f0800c7;
  public static final int applovin_exo_icon_circular_play = 0x7f0800c8;
  public static final int applovin_exo_icon_fastforward = 0x7f0800c9;
  public static final int applovin_exo_icon_fullscreen_enter = 0x7f0800ca;
  public static final int applovin_exo_icon_fullscreen_exit = 0x7f0800cb;
  public static final int applovin_exo_icon_next = 0x7f0800cc;
  public static final int applovin_exo_icon_pause = 0x7f0800cd;
  public static final int applovin_exo_icon_play = 0x7f0800ce;
  public static final int applovin_exo_icon_previous = 0x7f0800cf;
  public static final int applovin_exo_icon_repeat_all = 0x7f0800d0;
  public static final int applovin_exo_icon_repeat_off = 0x7f0800d1;
  public static final int applovin_exo_icon_repeat_one = 0x7f0800d2;
  public static final int applovin_exo_icon_rewind = 0x7f0800d3;
  public static final int applovin_exo_icon_shuffle_off = 0x7f0800d4;
  public static final int applovin_exo_icon_shuffle_on = 0x7f0800d5;
  public static final int applovin_exo_icon_stop = 0x7f0800d6;
  public static final int applovin_exo_icon_vr = 0x7f0800d7;
  public static final int applovin_exo_rounded_rectangle = 0x7f0800d8;
  public static final int applovin_ic_baseline_add_circle_outline = 0x7f0800d9;
  public static final int applovin_ic_check_mark_bordered = 0x7f0800da;
  public static final int applovin_ic_check_mark_borderless = 0x7f0800db;
  public static final int applovin_ic_disclosure_arrow = 0x7f0800dc;
  /**
   * The applovin_ic_mediation_ names form a 29-field block from 0xdd (221) to the yandex entry at
   * 0xf9 (249). The placeholder name falls between pangle and smaato purely by spelling, so its
   * position carries no meaning beyond sort order.
   */
  public static final int applovin_ic_mediation_adcolony = 0x7f0800dd;
  public static final int applovin_ic_mediation_admob = 0x7f0800de;
  public static final int applovin_ic_mediation_amazon_marketplace = 0x7f0800df;
  public static final int applovin_ic_mediation_applovin = 0x7f0800e0;
  public static final int applovin_ic_mediation_bidmachine = 0x7f0800e1;
  public static final int applovin_ic_mediation_chartboost = 0x7f0800e2;
  public static final int applovin_ic_mediation_criteo = 0x7f0800e3;
  public static final int applovin_ic_mediation_facebook = 0x7f0800e4;
  public static final int applovin_ic_mediation_fyber = 0x7f0800e5;
  public static final int applovin_ic_mediation_google_ad_manager = 0x7f0800e6;
  public static final int applovin_ic_mediation_hyprmx = 0x7f0800e7;
  public static final int applovin_ic_mediation_inmobi = 0x7f0800e8;
  public static final int applovin_ic_mediation_ironsource = 0x7f0800e9;
  public static final int applovin_ic_mediation_line = 0x7f0800ea;
  public static final int applovin_ic_mediation_maio = 0x7f0800eb;
  public static final int applovin_ic_mediation_mintegral = 0x7f0800ec;
  public static final int applovin_ic_mediation_mobilefuse = 0x7f0800ed;
  public static final int applovin_ic_mediation_mytarget = 0x7f0800ee;
  public static final int applovin_ic_mediation_nend = 0x7f0800ef;
  public static final int applovin_ic_mediation_ogury_presage = 0x7f0800f0;
  public static final int applovin_ic_mediation_pangle = 0x7f0800f1;
  public static final int applovin_ic_mediation_placeholder = 0x7f0800f2;
  public static final int applovin_ic_mediation_smaato = 0x7f0800f3;
  public static final int applovin_ic_mediation_tapjoy = 0x7f0800f4;
  public static final int applovin_ic_mediation_tiktok = 0x7f0800f5;
  public static final int applovin_ic_mediation_unity = 0x7f0800f6;
  public static final int applovin_ic_mediation_verve = 0x7f0800f7;
  public static final int applovin_ic_mediation_vungle = 0x7f0800f8;
  public static final int applovin_ic_mediation_yandex = 0x7f0800f9;
  /**
   * mute_to_unmute is 0xfa (250), while the reverse name applovin_ic_unmute_to_mute is 0x100
   * (256). The two are six entries apart, not neighbours, because names beginning with p, r and w
   * sort between "m" and "u".
   */
  public static final int applovin_ic_mute_to_unmute = 0x7f0800fa;
  public static final int applovin_ic_pause_icon = 0x7f0800fb;
  public static final int applovin_ic_play_icon = 0x7f0800fc;
  public static final int applovin_ic_privacy_icon = 0x7f0800fd;
  public static final int applovin_ic_privacy_icon_layered_list = 0x7f0800fe;
  public static final int applovin_ic_replay_icon = 0x7f0800ff;
  public static final int applovin_ic_unmute_to_mute = 0x7f080100;
  public static final int applovin_ic_warning = 0x7f080101;
  public static final int applovin_ic_warning_outline = 0x7f080102;
  public static final int applovin_ic_white_small = 0x7f080103;
  public static final int applovin_ic_x_mark = 0x7f080104;
  /**
   * The last three applovin_ fields are 0x105, 0x106 and 0x107. The listing moves on to
   * arrow_balloon_library_skydoves at 0x108 (264), because "ar" sorts after "ap".
   */
  public static final int applovin_rounded_black_background = 0x7f080105;
  public static final int applovin_rounded_button = 0x7f080106;
  public static final int applovin_rounded_text_view_border = 0x7f080107;
  public static final int arrow_balloon_library_skydoves = 0x7f080108;
  /**
   * hide and show sort in that order ('h' < 's'), giving entries 0x109 (265) and 0x10a (266). The
   * pair is adjacent only because no other avd_ name exists between them.
   */
  public static final int avd_hide_password = 0x7f080109;
  public static final int avd_show_password = 0x7f08010a;
  /**
   * The bacground_ spelling sorts ahead of every background_ name: at the fourth character 'g'
   * (0x67) is lower than 'k' (0x6B). That is why these two names hold 0x10b and 0x10c, and
   * background_action_ad_button_card starts at 0x10d (269). Callers must use each name exactly as
   * it is spelled here; the near-identical spellings are different IDs.
   */
  public static final int bacground_action_ad_botton = 0x7f08010b;
  public static final int bacground_instagram_item = 0x7f08010c;
  public static final int background_action_ad_button_card = 0x7f08010d;
  public static final int background_attribute_ad_button = 0x7f08010e;
  public static final int background_call_option_black = 0x7f08010f;
  public static final int background_call_option_white = 0x7f080110;
  public static final int background_color_border_20dp = 0x7f080111;
  public static final int background_diabled_user_gradient = 0x7f080112;
  public static final int background_dua_token_dialog = 0x7f080113;
  public static final int background_dua_token_tooltip = 0x7f080114;
  public static final int background_gradient_top = 0x7f080115;
  public static final int background_light_black = 0x7f080116;
  public static final int background_optional_tag = 0x7f080117;
  /**
   * The four message names run received, received_full, sent, sent_full, at 0x118 to 0x11b (280 to
   * 283). Each _full name is exactly one more than its plain partner, because adding a suffix to a
   * name puts it directly after that name.
   */
  public static final int background_received_message = 0x7f080118;
  public static final int background_received_message_full = 0x7f080119;
  public static final int background_sent_message = 0x7f08011a;
  public static final int background_sent_message_full = 0x7f08011b;
  public static final int black_gradient_inverse = 0x7f08011c;
  public static final int blurred_liked_you_female = 0x7f08011d;
  public static final int blurred_liked_you_male = 0x7f08011e;
  public static final int blury_img_one = 0x7f08011f;
  public static final int boost_notification_icon = 0x7f080120;
  public static final int border_background_16_dp = 0x7f080121;
  public static final int bottom_sheet_rounded = 0x7f080122;
  public static final int bottom_sheet_rounded_24dp = 0x7f080123;
  public static final int bottom_sheet_thumb = 0x7f080124;
  public static final int bottomnav_item_selector = 0x7f080125;
  /**
   * The btn_checkbox_ names and the btn_radio_ names that follow alternate a steady name and a
   * transition name: checked, checked_to_unchecked, unchecked, unchecked_to_checked. That places
   * them at 0x126 through 0x129, and the radio four at 0x12a through 0x12d.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080126;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080127;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080128;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080129;
  public static final int btn_radio_off_mtrl = 0x7f08012a;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08012b;
  public static final int btn_radio_on_mtrl = 0x7f08012c;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08012d;
  public static final int bullet_point = 0x7f08012e;
  /**
   * Entry 0x12f (303). The digit in "button_32" sorts before any letter, so this name comes ahead
   * of button_outline_rounded_32dp at 0x130.
   */
  public static final int button_32_corner_radius = 0x7f08012f;
  public static final int button_outline_rounded_32dp = 0x7f080130;
  /**
   * buy_rounded_rect, buy_rounded_rect_active and buy_rounded_rect_darker hold 0x131, 0x132 and
   * 0x133 in that order. The base name is always first, and the suffixed forms follow by their
   * first letter ('a' < 'd').
   */
  public static final int buy_rounded_rect = 0x7f080131;
  public static final int buy_rounded_rect_active = 0x7f080132;
  public static final int buy_rounded_rect_darker = 0x7f080133;
  public static final int call_bottom_sheet_background = 0x7f080134;
  public static final int call_bottomsheet_drag_handle = 0x7f080135;
  public static final int camera_button_bg = 0x7f080136;
  public static final int camera_illustration = 0x7f080137;
  public static final int camera_outline = 0x7f080138;
  public static final int card_item_gradient_background = 0x7f080139;
  public static final int card_item_modal_popup_20_dp = 0x7f08013a;
  public static final int cards_illustration = 0x7f08013b;
  public static final int celebration_image = 0x7f08013c;
  public static final int circle_background = 0x7f08013d;
  public static final int circle_chat_bacground = 0x7f08013e;
  public static final int circle_like_swipe_background = 0x7f08013f;
  public static final int circle_nope_swipe_background = 0x7f080140;
  /**
   * Starts the com_facebook_ run at 0x141 (321). It ends at com_facebook_tooltip_blue_xout, 0x157
   * (343), for 23 fields. It sorts ahead of common_ because, at the fourth character, '_' is lower
   * than 'm'.
   */
  public static final int com_facebook_auth_dialog_background = 0x7f080141;
  public static final int com_facebook_auth_dialog_cancel_background = 0x7f080142;
  public static final int com_facebook_auth_dialog_header_background = 0x7f080143;
  public static final int com_facebook_button_background = 0x7f080144;
  public static final int com_facebook_button_icon = 0x7f080145;
  public static final int com_facebook_button_like_background = 0x7f080146;
  public static final int com_facebook_button_like_icon_selected = 0x7f080147;
  public static final int com_facebook_button_send_background = 0x7f080148;
  public static final int com_facebook_button_send_icon_blue = 0x7f080149;
  public static final int com_facebook_button_send_icon_white = 0x7f08014a;
  public static final int com_facebook_close = 0x7f08014b;
  public static final int com_facebook_favicon_blue = 0x7f08014c;
  public static final int com_facebook_profile_picture_blank_portrait = 0x7f08014d;
  public static final int com_facebook_profile_picture_blank_square = 0x7f08014e;
  public static final int com_facebook_send_button_icon = 0x7f08014f;
  /**
   * Each black tooltip name and its blue counterpart are four entries apart, because four black
   * names (background, bottomnub, topnub, xout) come before the blue ones. Worked:
   * black_background is 0x150 (336) and blue_background is 0x154 (340); black_xout 0x153 pairs
   * with blue_xout 0x157.
   */
  public static final int com_facebook_tooltip_black_background = 0x7f080150;
  public static final int com_facebook_tooltip_black_bottomnub = 0x7f080151;
  public static final int com_facebook_tooltip_black_topnub = 0x7f080152;
  public static final int com_facebook_tooltip_black_xout = 0x7f080153;
  public static final int com_facebook_tooltip_blue_background = 0x7f080154;
  public static final int com_facebook_tooltip_blue_bottomnub = 0x7f080155;
  public static final int com_facebook_tooltip_blue_topnub = 0x7f080156;
  public static final int com_facebook_tooltip_blue_xout = 0x7f080157;
  /**
   * Entry 0x158 (344). "common_f" precedes "common_g", so this single name sits ahead of the
   * common_google_signin_ block.
   */
  public static final int common_full_open_on_phone = 0x7f080158;
  /**
   * The common_google_signin_btn_ block has nine icon_ names (0x159 to 0x161) followed by nine
   * text_ names (0x162 to 0x16a) with the same suffixes in the same order. So a text_ ID is always
   * its icon_ partner plus 9. Worked: icon_dark 0x159 + 9 = text_dark 0x162, and
   * icon_light_normal_background 0x161 + 9 = 0x16a.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080159;
  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08015a;
  public static final int common_google_signin_btn_icon_dark_normal = 0x7f08015b;
  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08015c;
  public static final int common_google_signin_btn_icon_disabled = 0x7f08015d;
  public static final int common_google_signin_btn_icon_light = 0x7f08015e;
  public static final int common_google_signin_btn_icon_light_focused = 0x7f08015f;
  public static final int common_google_signin_btn_icon_light_normal = 0x7f080160;
  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080161;
  public static final int common_google_signin_btn_text_dark = 0x7f080162;
  public static final int common_google_signin_btn_text_dark_focused = 0x7f080163;
  public static final int common_google_signin_btn_text_dark_normal = 0x7f080164;
  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080165;
  public static final int common_google_signin_btn_text_disabled = 0x7f080166;
  public static final int common_google_signin_btn_text_light = 0x7f080167;
  public static final int common_google_signin_btn_text_light_focused = 0x7f080168;
  public static final int common_google_signin_btn_text_light_normal = 0x7f080169;
  public static final int common_google_signin_btn_text_light_normal_background = 0x7f08016a;
  /**
   * The left and right names are adjacent, 0x16b and 0x16c ('l' < 'r'). Elsewhere in this class,
   * left/right pairs are separated whenever other names sort between them.
   */
  public static final int conffeti_left = 0x7f08016b;
  public static final int conffeti_right = 0x7f08016c;
  public static final int continue_deletion_button_background = 0x7f08016d;
  public static final int contrast_button_32_rounded = 0x7f08016e;
  public static final int conversation_badge_indicaror = 0x7f08016f;
  /**
   * Starts the ct_ run at 0x170 (368). It ends at ct_volume_on, 0x17a (378), for 11 fields. ct_ic_
   * names come between ct_close and ct_image because "ct_i" followed by 'c' sorts before 'm'.
   */
  public static final int ct_audio = 0x7f080170;
  public static final int ct_close = 0x7f080171;
  public static final int ct_ic_arrow_back_white_24dp = 0x7f080172;
  public static final int ct_ic_fullscreen_expand = 0x7f080173;
  public static final int ct_image = 0x7f080174;
  public static final int ct_read_circle = 0x7f080175;
  public static final int ct_selected_dot = 0x7f080176;
  public static final int ct_unselected_dot = 0x7f080177;
  public static final int ct_video_1 = 0x7f080178;
  public static final int ct_volume_off = 0x7f080179;
  public static final int ct_volume_on = 0x7f08017a;
  /**
   * Entry 0x17b (379). Short one-word names such as this one are placed by the same character
   * rule, so cursor comes right after the ct_ block and before custom_badge_view ("cur" < "cus").
   */
  public static final int cursor = 0x7f08017b;
  public static final int custom_badge_view = 0x7f08017c;
  public static final int custume_tab_indicator = 0x7f08017d;
  /**
   * The design_ names take 0x17e to 0x182 (382 to 386). design_ic_visibility and
   * design_ic_visibility_off are adjacent, with the plain name first, as any base name is before
   * its suffixed form.
   */
  public static final int design_fab_background = 0x7f08017e;
  public static final int design_ic_visibility = 0x7f08017f;
  public static final int design_ic_visibility_off = 0x7f080180;
  public static final int design_password_eye = 0x7f080181;
  public static final int design_snackbar_background = 0x7f080182;
  public static final int dialog_logout_corner_background = 0x7f080183;
  public static final int dialog_rounded_corner_background = 0x7f080184;
  public static final int dislike_backround = 0x7f080185;
  public static final int dotted_circle = 0x7f080186;
  public static final int dotted_line = 0x7f080187;
  public static final int dotted_rectangle = 0x7f080188;
  public static final int dua_button_background = 0x7f080189;
  public static final int dua_button_link_background = 0x7f08018a;
  public static final int dua_com_text_logo = 0x7f08018b;
  public static final int dua_question_gradient_background = 0x7f08018c;
  /**
   * The three dua_token_ names hold 0x18d, 0x18e and 0x18f. popup sorts before tooltip_left, which
   * is before tooltip_right ('p' < 't', then 'l' < 'r').
   */
  public static final int dua_token_popup_bacground = 0x7f08018d;
  public static final int dua_token_tooltip_left = 0x7f08018e;
  public static final int dua_token_tooltip_right = 0x7f08018f;
  public static final int edit_profile_background_button = 0x7f080190;
  public static final int edit_profile_background_button_modal = 0x7f080191;
  public static final int edit_profile_rounded_button_32 = 0x7f080192;
  public static final int edit_text_rounded_corners_12_dp = 0x7f080193;
  public static final int end_call_backround = 0x7f080194;
  public static final int error_corners_12dp = 0x7f080195;
  /**
   * Starts the exo_ run at 0x196 (406). It ends at exo_styled_controls_vr, 0x1e4 (484), for 79
   * fields. Sub-blocks follow by spelling: controls_, edit_mode_logo, ic_, icon_, notification_,
   * rounded_rectangle, styled_controls_.
   */
  public static final int exo_controls_fastforward = 0x7f080196;
  public static final int exo_controls_fullscreen_enter = 0x7f080197;
  public static final int exo_controls_fullscreen_exit = 0x7f080198;
  public static final int exo_controls_next = 0x7f080199;
  public static final int exo_controls_pause = 0x7f08019a;
  public static final int exo_controls_play = 0x7f08019b;
  public static final int exo_controls_previous = 0x7f08019c;
  public static final int exo_controls_repeat_all = 0x7f08019d;
  public static final int exo_controls_repeat_off = 0x7f08019e;
  public static final int exo_controls_repeat_one = 0x7f08019f;
  public static final int exo_controls_rewind = 0x7f0801a0;
  public static final int exo_controls_shuffle_off = 0x7f0801a1;
  public static final int exo_controls_shuffle_on = 0x7f0801a2;
  public static final int exo_controls_vr = 0x7f0801a3;
  /**
   * Entry 0x1a4 (420). A lone name such as this one falls between sub-blocks by spelling alone
   * ("ed" sorts between "co" and "ic"). This is why sub-blocks with similar suffixes are not
   * evenly spaced.
   */
  public static final int exo_edit_mode_logo = 0x7f0801a4;
  public static final int exo_ic_audiotrack = 0x7f0801a5;
  public static final int exo_ic_check = 0x7f0801a6;
  public static final int exo_ic_chevron_left = 0x7f0801a7;
  public static final int exo_ic_chevron_right = 0x7f0801a8;
  public static final int exo_ic_default_album_image = 0x7f0801a9;
  public static final int exo_ic_forward = 0x7f0801aa;
  public static final int exo_ic_fullscreen_enter = 0x7f0801ab;
  public static final int exo_ic_fullscreen_exit = 0x7f0801ac;
  public static final int exo_ic_pause_circle_filled = 0x7f0801ad;
  public static final int exo_ic_play_circle_filled = 0x7f0801ae;
  public static final int exo_ic_rewind = 0x7f0801af;
  public static final int exo_ic_settings = 0x7f0801b0;
  public static final int exo_ic_skip_next = 0x7f0801b1;
  public static final int exo_ic_skip_previous = 0x7f0801b2;
  public static final int exo_ic_speed = 0x7f0801b3;
  public static final int exo_ic_subtitle_off = 0x7f0801b4;
  public static final int exo_ic_subtitle_on = 0x7f0801b5;
  /**
   * The exo_icon_ block runs from 0x1b6 (438) to exo_icon_vr at 0x1c5 (453), 16 fields. It starts
   * with circular_play because 'c' is the lowest first letter among its suffixes.
   */
  public static final int exo_icon_circular_play = 0x7f0801b6;
  public static final int exo_icon_fastforward = 0x7f0801b7;
  public static final int exo_icon_fullscreen_enter = 0x7f0801b8;
  public static final int exo_icon_fullscreen_exit = 0x7f0801b9;
  public static final int exo_icon_next = 0x7f0801ba;
  public static final int exo_icon_pause = 0x7f0801bb;
  public static final int exo_icon_play = 0x7f0801bc;
  public static final int exo_icon_previous = 0x7f0801bd;
  public static final int exo_icon_repeat_all = 0x7f0801be;
  public static final int exo_icon_repeat_off = 0x7f0801bf;
  public static final int exo_icon_repeat_one = 0x7f0801c0;
  public static final int exo_icon_rewind = 0x7f0801c1;
  public static final int exo_icon_shuffle_off = 0x7f0801c2;
  public static final int exo_icon_shuffle_on = 0x7f0801c3;
  public static final int exo_icon_stop = 0x7f0801c4;
  public static final int exo_icon_vr = 0x7f0801c5;
  public static final int exo_notification_fastforward = 0x7f0801c6;
  public static final int exo_notification_next = 0x7f0801c7;
  public static final int exo_notification_pause = 0x7f0801c8;
  public static final int exo_notification_play = 0x7f0801c9;
  public static final int exo_notification_previous = 0x7f0801ca;
  public static final int exo_notification_rewind = 0x7f0801cb;
  public static final int exo_notification_small_icon = 0x7f0801cc;
  public static final int exo_notification_stop = 0x7f0801cd;
  /**
   * Entry 0x1ce (462), alone between the notification_ block, which ends at 0x1cd, and the
   * styled_controls_ block, which starts at 0x1cf.
   */
  public static final int exo_rounded_rectangle = 0x7f0801ce;
  public static final int exo_styled_controls_audiotrack = 0x7f0801cf;
  public static final int exo_styled_controls_check = 0x7f0801d0;
  public static final int exo_styled_controls_fastforward = 0x7f0801d1;
  public static final int exo_styled_controls_fullscreen_enter = 0x7f0801d2;
  public static final int exo_styled_controls_fullscreen_exit = 0x7f0801d3;
  public static final int exo_styled_controls_next = 0x7f0801d4;
  public static final int exo_styled_controls_overflow_hide = 0x7f0801d5;
  public static final int exo_styled_controls_overflow_show = 0x7f0801d6;
  public static final int exo_styled_controls_pause = 0x7f0801d7;
  public static final int exo_styled_controls_play = 0x7f0801d8;
  public static final int exo_styled_controls_previous = 0x7f0801d9;
  public static final int exo_styled_controls_repeat_all = 0x7f0801da;
  public static final int exo_styled_controls_repeat_off = 0x7f0801db;
  public static final int exo_styled_controls_repeat_one = 0x7f0801dc;
  public static final int exo_styled_controls_rewind = 0x7f0801dd;
  public static final int exo_styled_controls_settings = 0x7f0801de;
  public static final int exo_styled_controls_shuffle_off = 0x7f0801df;
  public static final int exo_styled_controls_shuffle_on = 0x7f0801e0;
  public static final int exo_styled_controls_speed = 0x7f0801e1;
  public static final int exo_styled_controls_subtitle_off = 0x7f0801e2;
  public static final int exo_styled_controls_subtitle_on = 0x7f0801e3;
  /**
   * The last exo_ field: 484 − 406 + 1 = 79 fields in the run. expand_icon follows at 0x1e5 (485)
   * because "exp" sorts after "exo".
   */
  public static final int exo_styled_controls_vr = 0x7f0801e4;
  public static final int expand_icon = 0x7f0801e5;
  public static final int eye_off = 0x7f0801e6;
  public static final int fab_background = 0x7f0801e7;
  public static final int facebook_icon = 0x7f0801e8;
  public static final int featured_profile_shade = 0x7f0801e9;
  public static final int featured_spotlight_background = 0x7f0801ea;
  public static final int featured_user_badge_background = 0x7f0801eb;
  public static final int featured_user_female_background = 0x7f0801ec;
  /**
   * The female_ names run first_right, first_wrong, second_right, second_wrong, third_wrong at
   * 0x1ed to 0x1f2. The premium_inapp_packages name is slotted in between them at 0x1ef because
   * "p" sorts between "f" and "s".
   */
  public static final int female_first_right = 0x7f0801ed;
  public static final int female_first_wrong = 0x7f0801ee;
  public static final int female_premium_inapp_packages_rect_rounded = 0x7f0801ef;
  public static final int female_second_right = 0x7f0801f0;
  public static final int female_second_wrong = 0x7f0801f1;
  public static final int female_third_wrong = 0x7f0801f2;
  public static final int fifth_page_first_baby = 0x7f0801f3;
  public static final int fifth_page_second_adult = 0x7f0801f4;
  public static final int first_page_first_cover = 0x7f0801f5;
  public static final int first_page_second_face = 0x7f0801f6;
  /**
   * Entry 0x1f7 (503). second_ring is 0x602 (1538) and third_ring is 0x62f (1583). Names that read
   * as a numbered series are scattered across this class, so none can be computed from another.
   */
  public static final int first_ring = 0x7f0801f7;
  /**
   * Starts the flag_ run at 0x1f8 (504). It ends at flag_zimbabwe, 0x2eb (747), for 244 fields.
   * For any flag_ name, the entry minus 503 gives its 1-based position in that alphabetical run;
   * for this first one, 504 − 503 = 1.
   */
  public static final int flag_afghanistan = 0x7f0801f8;
  public static final int flag_aland_islands = 0x7f0801f9;
  public static final int flag_albania = 0x7f0801fa;
  public static final int flag_algeria = 0x7f0801fb;
  public static final int flag_american_samoa = 0x7f0801fc;
  public static final int flag_andorra = 0x7f0801fd;
  public static final int flag_angola = 0x7f0801fe;
  public static final int flag_anguilla = 0x7f0801ff;
  public static final int flag_antarctica = 0x7f080200;
  public static final int flag_antigua_and_barbuda = 0x7f080201;
  public static final int flag_argentina = 0x7f080202;
  public static final int flag_armenia = 0x7f080203;
  public static final int flag_aruba = 0x7f080204;
  public static final int flag_australia = 0x7f080205;
  public static final int flag_austria = 0x7f080206;
  public static final int flag_azerbaijan = 0x7f080207;
  public static final int flag_bahamas = 0x7f080208;
  public static final int flag_bahrain = 0x7f080209;
  public static final int flag_bangladesh = 0x7f08020a;
  public static final int flag_barbados = 0x7f08020b;
  public static final int flag_belarus = 0x7f08020c;
  public static final int flag_belgium = 0x7f08020d;
  public static final int flag_belize = 0x7f08020e;
  public static final int flag_benin = 0x7f08020f;
  public static final int flag_bermuda = 0x7f080210;
  public static final int flag_bhutan = 0x7f080211;
  public static final int flag_bolivia = 0x7f080212;
  public static final int flag_bosnia = 0x7f080213;
  public static final int flag_botswana = 0x7f080214;
  public static final int flag_brazil = 0x7f080215;
  public static final int flag_british_indian_ocean_territory = 0x7f080216;
  public static final int flag_british_virgin_islands = 0x7f080217;
  public static final int flag_brunei = 0x7f080218;
  public static final int flag_bulgaria = 0x7f080219;
  public static final int flag_burkina_faso = 0x7f08021a;
  public static final int flag_burundi = 0x7f08021b;
  public static final int flag_cambodia = 0x7f08021c;
  public static final int flag_cameroon = 0x7f08021d;
  public static final int flag_canada = 0x7f08021e;
  public static final int flag_cape_verde = 0x7f08021f;
  public static final int flag_cayman_islands = 0x7f080220;
  public static final int flag_central_african_republic = 0x7f080221;
  public static final int flag_chad = 0x7f080222;
  public static final int flag_chile = 0x7f080223;
  public static final int flag_china = 0x7f080224;
  public static final int flag_christmas_island = 0x7f080225;
  public static final int flag_cocos = 0x7f080226;
  public static final int flag_colombia = 0x7f080227;
  public static final int flag_comoros = 0x7f080228;
  public static final int flag_cook_islands = 0x7f080229;
  public static final int flag_costa_rica = 0x7f08022a;
  public static final int flag_cote_divoire = 0x7f08022b;
  public static final int flag_croatia = 0x7f08022c;
  public static final int flag_cuba = 0x7f08022d;
  public static final int flag_cyprus = 0x7f08022e;
  public static final int flag_czech_republic = 0x7f08022f;
  public static final int flag_democratic_republic_of_the_congo = 0x7f080230;
  public static final int flag_denmark = 0x7f080231;
  public static final int flag_djibouti = 0x7f080232;
  public static final int flag_dominica = 0x7f080233;
  public static final int flag_dominican_republic = 0x7f080234;
  public static final int flag_ecuador = 0x7f080235;
  public static final int flag_egypt = 0x7f080236;
  public static final int flag_el_salvador = 0x7f080237;
  public static final int flag_equatorial_guinea = 0x7f080238;
  public static final int flag_eritrea = 0x7f080239;
  public static final int flag_estonia = 0x7f08023a;
  public static final int flag_ethiopia = 0x7f08023b;
  public static final int flag_falkland_islands = 0x7f08023c;
  public static final int flag_faroe_islands = 0x7f08023d;
  public static final int flag_fiji = 0x7f08023e;
  public static final int flag_finland = 0x7f08023f;
  public static final int flag_france = 0x7f080240;
  public static final int flag_french_polynesia = 0x7f080241;
  public static final int flag_gabon = 0x7f080242;
  public static final int flag_gambia = 0x7f080243;
  public static final int flag_georgia = 0x7f080244;
  public static final int flag_germany = 0x7f080245;
  public static final int flag_ghana = 0x7f080246;
  public static final int flag_gibraltar = 0x7f080247;
  public static final int flag_greece = 0x7f080248;
  public static final int flag_greenland = 0x7f080249;
  public static final int flag_grenada = 0x7f08024a;
  public static final int flag_guadeloupe = 0x7f08024b;
  public static final int flag_guam = 0x7f08024c;
  public static final int flag_guatemala = 0x7f08024d;
  public static final int flag_guernsey = 0x7f08024e;
  public static final int flag_guinea = 0x7f08024f;
  public static final int flag_guinea_bissau = 0x7f080250;
  public static final int flag_guyana = 0x7f080251;
  /**
   * Two names that differ only in the last letter sit side by side: 0x251 (593) for the one ending
   * in 'a', 0x252 (594) for the one ending in 'e'. Callers must spell the name exactly; a
   * one-letter change selects the neighbouring ID.
   */
  public static final int flag_guyane = 0x7f080252;
  public static final int flag_haiti = 0x7f080253;
  public static final int flag_honduras = 0x7f080254;
  public static final int flag_hong_kong = 0x7f080255;
  public static final int flag_hungary = 0x7f080256;
  public static final int flag_iceland = 0x7f080257;
  public static final int flag_india = 0x7f080258;
  public static final int flag_indonesia = 0x7f080259;
  public static final int flag_iran = 0x7f08025a;
  public static final int flag_iraq = 0x7f08025b;
  public static final int flag_ireland = 0x7f08025c;
  public static final int flag_isleof_man = 0x7f08025d;
  public static final int flag_israel = 0x7f08025e;
  public static final int flag_italy = 0x7f08025f;
  public static final int flag_jamaica = 0x7f080260;
  public static final int flag_japan = 0x7f080261;
  public static final int flag_jersey = 0x7f080262;
  public static final int flag_jordan = 0x7f080263;
  public static final int flag_kazakhstan = 0x7f080264;
  public static final int flag_kenya = 0x7f080265;
  public static final int flag_kiribati = 0x7f080266;
  public static final int flag_kosovo = 0x7f080267;
  public static final int flag_kuwait = 0x7f080268;
  public static final int flag_kyrgyzstan = 0x7f080269;
  public static final int flag_laos = 0x7f08026a;
  public static final int flag_latvia = 0x7f08026b;
  public static final int flag_lebanon = 0x7f08026c;
  public static final int flag_lesotho = 0x7f08026d;
  public static final int flag_liberia = 0x7f08026e;
  public static final int flag_libya = 0x7f08026f;
  public static final int flag_liechtenstein = 0x7f080270;
  public static final int flag_lithuania = 0x7f080271;
  public static final int flag_luxembourg = 0x7f080272;
  public static final int flag_macao = 0x7f080273;
  public static final int flag_macedonia = 0x7f080274;
  public static final int flag_madagascar = 0x7f080275;
  public static final int flag_malawi = 0x7f080276;
  public static final int flag_malaysia = 0x7f080277;
  public static final int flag_maldives = 0x7f080278;
  public static final int flag_mali = 0x7f080279;
  public static final int flag_malta = 0x7f08027a;
  public static final int flag_marshall_islands = 0x7f08027b;
  public static final int flag_martinique = 0x7f08027c;
  public static final int flag_mauritania = 0x7f08027d;
  public static final int flag_mauritius = 0x7f08027e;
  public static final int flag_mexico = 0x7f08027f;
  public static final int flag_micronesia = 0x7f080280;
  public static final int flag_moldova = 0x7f080281;
  public static final int flag_monaco = 0x7f080282;
  public static final int flag_mongolia = 0x7f080283;
  public static final int flag_montserrat = 0x7f080284;
  public static final int flag_morocco = 0x7f080285;
  public static final int flag_mozambique = 0x7f080286;
  public static final int flag_myanmar = 0x7f080287;
  public static final int flag_namibia = 0x7f080288;
  public static final int flag_nauru = 0x7f080289;
  public static final int flag_nepal = 0x7f08028a;
  public static final int flag_netherlands = 0x7f08028b;
  public static final int flag_netherlands_antilles = 0x7f08028c;
  public static final int flag_new_caledonia = 0x7f08028d;
  public static final int flag_new_zealand = 0x7f08028e;
  public static final int flag_nicaragua = 0x7f08028f;
  public static final int flag_niger = 0x7f080290;
  public static final int flag_nigeria = 0x7f080291;
  public static final int flag_niue = 0x7f080292;
  public static final int flag_norfolk_island = 0x7f080293;
  public static final int flag_north_korea = 0x7f080294;
  public static final int flag_northern_mariana_islands = 0x7f080295;
  public static final int flag_norway = 0x7f080296;
  /**
   * Sorted under "of", not under the word after it. So this name sits between flag_norway (0x296)
   * and flag_oman (0x298), at 0x297 (663). Searching near the other letter will not find it.
   */
  public static final int flag_of_montenegro = 0x7f080297;
  public static final int flag_oman = 0x7f080298;
  public static final int flag_pakistan = 0x7f080299;
  public static final int flag_palau = 0x7f08029a;
  public static final int flag_palestian_territory = 0x7f08029b;
  public static final int flag_panama = 0x7f08029c;
  public static final int flag_papua_new_guinea = 0x7f08029d;
  public static final int flag_paraguay = 0x7f08029e;
  public static final int flag_peru = 0x7f08029f;
  public static final int flag_philippines = 0x7f0802a0;
  public static final int flag_pitcairn_islands = 0x7f0802a1;
  public static final int flag_poland = 0x7f0802a2;
  public static final int flag_portugal = 0x7f0802a3;
  public static final int flag_puerto_rico = 0x7f0802a4;
  public static final int flag_qatar = 0x7f0802a5;
  public static final int flag_republic_of_the_congo = 0x7f0802a6;
  public static final int flag_romania = 0x7f0802a7;
  public static final int flag_russian_federation = 0x7f0802a8;
  public static final int flag_rwanda = 0x7f0802a9;
  public static final int flag_saint_barthelemy = 0x7f0802aa;
  public static final int flag_saint_helena = 0x7f0802ab;
  public static final int flag_saint_kitts_and_nevis = 0x7f0802ac;
  public static final int flag_saint_lucia = 0x7f0802ad;
  public static final int flag_saint_martin = 0x7f0802ae;
  public static final int flag_saint_pierre = 0x7f0802af;
  public static final int flag_saint_vicent_and_the_grenadines = 0x7f0802b0;
  public static final int flag_samoa = 0x7f0802b1;
  public static final int flag_san_marino = 0x7f0802b2;
  public static final int flag_sao_tome_and_principe = 0x7f0802b3;
  public static final int flag_saudi_arabia = 0x7f0802b4;
  public static final int flag_senegal = 0x7f0802b5;
  public static final int flag_serbia = 0x7f0802b6;
  public static final int flag_serbia_and_montenegro = 0x7f0802b7;
  public static final int flag_seychelles = 0x7f0802b8;
  public static final int flag_sierra_leone = 0x7f0802b9;
  public static final int flag_singapore = 0x7f0802ba;
  public static final int flag_slovakia = 0x7f0802bb;
  public static final int flag_slovenia = 0x7f0802bc;
  public static final int flag_soloman_islands = 0x7f0802bd;
  public static final int flag_somalia = 0x7f0802be;
  public static final int flag_south_africa = 0x7f0802bf;
  public static final int flag_south_georgia = 0x7f0802c0;
  public static final int flag_south_korea = 0x7f0802c1;
  public static final int flag_south_sudan = 0x7f0802c2;
  public static final int flag_soviet_union = 0x7f0802c3;
  public static final int flag_spain = 0x7f0802c4;
  public static final int flag_sri_lanka = 0x7f0802c5;
  public static final int flag_sudan = 0x7f0802c6;
  public static final int flag_suriname = 0x7f0802c7;
  public static final int flag_swaziland = 0x7f0802c8;
  public static final int flag_sweden = 0x7f0802c9;
  public static final int flag_switzerland = 0x7f0802ca;
  public static final int flag_syria = 0x7f0802cb;
  public static final int flag_taiwan = 0x7f0802cc;
  public static final int flag_tajikistan = 0x7f0802cd;
  public static final int flag_tanzania = 0x7f0802ce;
  public static final int flag_thailand = 0x7f0802cf;
  public static final int flag_tibet = 0x7f0802d0;
  public static final int flag_timor_leste = 0x7f0802d1;
  public static final int flag_togo = 0x7f0802d2;
  public static final int flag_tokelau = 0x7f0802d3;
  public static final int flag_tonga = 0x7f0802d4;
  /**
   * Entry 0x2d5 (725). It sits among the country-named flags purely by spelling, between
   * flag_tonga and flag_trinidad_and_tobago. Code that walks flag_ IDs by range will therefore
   * pass over it as well.
   */
  public static final int flag_transparent = 0x7f0802d5;
  public static final int flag_trinidad_and_tobago = 0x7f0802d6;
  public static final int flag_tunisia = 0x7f0802d7;
  public static final int flag_turkey = 0x7f0802d8;
  public static final int flag_turkmenistan = 0x7f0802d9;
  public static final int flag_turks_and_caicos_islands = 0x7f0802da;
  public static final int flag_tuvalu = 0x7f0802db;
  public static final int flag_uae = 0x7f0802dc;
  public static final int flag_uganda = 0x7f0802dd;
  public static final int flag_ukraine = 0x7f0802de;
  public static final int flag_united_kingdom = 0x7f0802df;
  public static final int flag_united_states_of_america = 0x7f0802e0;
  public static final int flag_uruguay = 0x7f0802e1;
  public static final int flag_us_virgin_islands = 0x7f0802e2;
  public static final int flag_uzbekistan = 0x7f0802e3;
  public static final int flag_vanuatu = 0x7f0802e4;
  public static final int flag_vatican_city = 0x7f0802e5;
  public static final int flag_venezuela = 0x7f0802e6;
  public static final int flag_vietnam = 0x7f0802e7;
  public static final int flag_wallis_and_futuna = 0x7f0802e8;
  public static final int flag_yemen = 0x7f0802e9;
  public static final int flag_zambia = 0x7f0802ea;
  /**
   * The last flag_ field. 747 − 504 + 1 = 244 flag_ fields in all. The next value, 0x2ec, belongs
   * to fourth_page_first_celeb, because "fo" sorts after "fl".
   */
  public static final int flag_zimbabwe = 0x7f0802eb;
  public static final int fourth_page_first_celeb = 0x7f0802ec;
  public static final int fourth_page_second_real = 0x7f0802ed;
  public static final int fremium_rect = 0x7f0802ee;
  public static final int get_rewards_image = 0x7f0802ef;
  public static final int ghost_illustration = 0x7f0802f0;
  public static final int giphy_select_background = 0x7f0802f1;
  public static final int giphy_watermark = 0x7f0802f2;
  public static final int google_icon_outline = 0x7f0802f3;
  /**
   * The two googleg_ names sort after google_icon_outline (0x2f3) because, at the seventh
   * character, '_' (0x5F) is lower than 'g' (0x67). disabled precedes standard, giving 0x2f4 and
   * 0x2f5.
   */
  public static final int googleg_disabled_color_18 = 0x7f0802f4;
  public static final int googleg_standard_color_18 = 0x7f0802f5;
  /**
   * Starts the gph_ run at 0x2f6 (758). It ends at gph_video_player_controls_background, 0x322
   * (802), for 45 fields.
   */
  public static final int gph_action_background = 0x7f0802f6;
  public static final int gph_drag_spot = 0x7f0802f7;
  public static final int gph_gif_branding = 0x7f0802f8;
  public static final int gph_grid_view_selector_pressed = 0x7f0802f9;
  public static final int gph_ic_back = 0x7f0802fa;
  public static final int gph_ic_back_white = 0x7f0802fb;
  public static final int gph_ic_caption_off = 0x7f0802fc;
  public static final int gph_ic_caption_on = 0x7f0802fd;
  public static final int gph_ic_clips = 0x7f0802fe;
  public static final int gph_ic_close = 0x7f0802ff;
  public static final int gph_ic_emoji = 0x7f080300;
  public static final int gph_ic_gif = 0x7f080301;
  public static final int gph_ic_info_toolbar = 0x7f080302;
  /**
   * The loader names occupy ten consecutive entries, 0x303 (771) to 0x30c (780). The base name is
   * first, then 1a, 1b, 1c, 2a through 3c, because digits compare before letters and the shorter
   * name comes first.
   */
  public static final int gph_ic_loader = 0x7f080303;
  public static final int gph_ic_loader_1a = 0x7f080304;
  public static final int gph_ic_loader_1b = 0x7f080305;
  public static final int gph_ic_loader_1c = 0x7f080306;
  public static final int gph_ic_loader_2a = 0x7f080307;
  public static final int gph_ic_loader_2b = 0x7f080308;
  public static final int gph_ic_loader_2c = 0x7f080309;
  public static final int gph_ic_loader_3a = 0x7f08030a;
  public static final int gph_ic_loader_3b = 0x7f08030b;
  public static final int gph_ic_loader_3c = 0x7f08030c;
  public static final int gph_ic_locked_red = 0x7f08030d;
  public static final int gph_ic_no_sound = 0x7f08030e;
  public static final int gph_ic_recent = 0x7f08030f;
  /**
   * The three search icons run black, pink, white at 0x310, 0x311 and 0x312. The text icons use
   * the same base-then-colour pattern a few entries later, at 0x315 to 0x317.
   */
  public static final int gph_ic_search_black = 0x7f080310;
  public static final int gph_ic_search_pink = 0x7f080311;
  public static final int gph_ic_search_white = 0x7f080312;
  public static final int gph_ic_sound = 0x7f080313;
  public static final int gph_ic_sticker = 0x7f080314;
  public static final int gph_ic_text = 0x7f080315;
  public static final int gph_ic_text_pink = 0x7f080316;
  public static final int gph_ic_text_white = 0x7f080317;
  public static final int gph_ic_trending_line = 0x7f080318;
  public static final int gph_ic_verified_user = 0x7f080319;
  public static final int gph_purple_btn_selector = 0x7f08031a;
  public static final int gph_search_btn_bg = 0x7f08031b;
  public static final int gph_sticker_bg = 0x7f08031c;
  public static final int gph_sticker_bg_drawable = 0x7f08031d;
  public static final int gph_sticker_bg_drawable_light = 0x7f08031e;
  public static final int gph_sticker_bg_light = 0x7f08031f;
  public static final int gph_suggestion_item_shape = 0x7f080320;
  public static final int gph_user_profile_info_dialog_shape = 0x7f080321;
  /**
   * Closes gph_ at entry 802. The 45 fields run from entry 758 through 802; 802 − 758 + 1 = 45.
   */
  public static final int gph_video_player_controls_background = 0x7f080322;
  public static final int gradation_black = 0x7f080323;
  public static final int gradient_dark = 0x7f080324;
  public static final int gray_200_corner_12dp = 0x7f080325;
  public static final int gray_75_corner_12 = 0x7f080326;
  public static final int grid_view_selector = 0x7f080327;
  public static final int hamit_bossi = 0x7f080328;
  public static final int heart_icon = 0x7f080329;
  public static final int heart_outline = 0x7f08032a;
  public static final int hearts_background = 0x7f08032b;
  public static final int hidden_profile_illustration = 0x7f08032c;
  public static final int home_insta_background = 0x7f08032d;
  public static final int home_like_background = 0x7f08032e;
  /**
   * Starts the ic_ run, the largest group here, at 0x32f (815). It ends at ic_zodiac, 0x4a6
   * (1190), for 376 fields. Any ID from 0x7f08032f to 0x7f0804a6 inclusive is therefore an ic_
   * name.
   */
  public static final int ic_account_icon = 0x7f08032f;
  public static final int ic_action_unmatch = 0x7f080330;
  public static final int ic_active_boost = 0x7f080331;
  public static final int ic_activities = 0x7f080332;
  public static final int ic_activities_v2 = 0x7f080333;
  public static final int ic_add_pink_plus = 0x7f080334;
  public static final int ic_adfree = 0x7f080335;
  public static final int ic_ads_free = 0x7f080336;
  /**
   * Five ic_airplane names are consecutive at 0x337 through 0x33b. The base name comes first, then
   * _54 and _64 (digits before letters), then _circle and _small.
   */
  public static final int ic_airplane = 0x7f080337;
  public static final int ic_airplane_54 = 0x7f080338;
  public static final int ic_airplane_64 = 0x7f080339;
  public static final int ic_airplane_circle = 0x7f08033a;
  public static final int ic_airplane_small = 0x7f08033b;
  public static final int ic_angle_left = 0x7f08033c;
  public static final int ic_answer_phone_call = 0x7f08033d;
  public static final int ic_answer_video_call = 0x7f08033e;
  public static final int ic_arrow_down = 0x7f08033f;
  public static final int ic_arrow_down_24dp = 0x7f080340;
  public static final int ic_arrow_down_figma = 0x7f080341;
  public static final int ic_arrow_drop_down_black_24dp = 0x7f080342;
  /**
   * ic_arrow_forw and its _disabled, _normal and _white forms (0x343 to 0x346) all sort before
   * ic_arrow_forward_white_24dp at 0x347. At the eighth character of "forw", '_' (0x5F) is lower
   * than 'a' (0x61).
   */
  public static final int ic_arrow_forw = 0x7f080343;
  public static final int ic_arrow_forw_disabled = 0x7f080344;
  public static final int ic_arrow_forw_normal = 0x7f080345;
  public static final int ic_arrow_forw_white = 0x7f080346;
  public static final int ic_arrow_forward_white_24dp = 0x7f080347;
  public static final int ic_arrow_rightt = 0x7f080348;
  public static final int ic_back_button = 0x7f080349;
  public static final int ic_baseline_arrow_back_black = 0x7f08034a;
  public static final int ic_baseline_keyboard_arrow_right_24 = 0x7f08034b;
  public static final int ic_baseline_phone_24 = 0x7f08034c;
  public static final int ic_bell = 0x7f08034d;
  public static final int ic_black_badge2 = 0x7f08034e;
  public static final int ic_bluetooth_off = 0x7f08034f;
  public static final int ic_bluetooth_on = 0x7f080350;
  public static final int ic_blurred_icon = 0x7f080351;
  public static final int ic_blurtextplaceholder = 0x7f080352;
  public static final int ic_body = 0x7f080353;
  public static final int ic_boost_24_dp = 0x7f080354;
  public static final int ic_boost_progress_active = 0x7f080355;
  public static final int ic_boost_small_icon = 0x7f080356;
  public static final int ic_boost_timer_card = 0x7f080357;
  public static final int ic_border = 0x7f080358;
  public static final int ic_briefcase = 0x7f080359;
  public static final int ic_briefcase_profile_details = 0x7f08035a;
  public static final int ic_briefcase_v2 = 0x7f08035b;
  public static final int ic_broken_image = 0x7f08035c;
  public static final int ic_budge_message = 0x7f08035d;
  public static final int ic_call_allowed = 0x7f08035e;
  /**
   * The answer names step through base, _low, _video, _video_low at 0x35f to 0x362. Each _low form
   * is exactly one above the name it extends.
   */
  public static final int ic_call_answer = 0x7f08035f;
  public static final int ic_call_answer_low = 0x7f080360;
  public static final int ic_call_answer_video = 0x7f080361;
  public static final int ic_call_answer_video_low = 0x7f080362;
  public static final int ic_call_decline = 0x7f080363;
  public static final int ic_call_decline_low = 0x7f080364;
  public static final int ic_call_disallowed = 0x7f080365;
  public static final int ic_call_icon_wating = 0x7f080366;
  public static final int ic_camera = 0x7f080367;
  public static final int ic_camera_small = 0x7f080368;
  public static final int ic_card = 0x7f080369;
  public static final int ic_cards_24_dp = 0x7f08036a;
  public static final int ic_channel_facebook = 0x7f08036b;
  public static final int ic_channel_insta = 0x7f08036c;
  public static final int ic_channel_tumblr = 0x7f08036d;
  public static final int ic_channel_twitter = 0x7f08036e;
  public static final int ic_chat_ad_avatar = 0x7f08036f;
  public static final int ic_check = 0x7f080370;
  public static final int ic_check_filled = 0x7f080371;
  public static final int ic_check_mark = 0x7f080372;
  public static final int ic_checked_radio_button = 0x7f080373;
  public static final int ic_chevron_down = 0x7f080374;
  public static final int ic_chevron_left = 0x7f080375;
  public static final int ic_chevron_right = 0x7f080376;
  public static final int ic_children = 0x7f080377;
  public static final int ic_childrens = 0x7f080378;
  public static final int ic_childrens_v2 = 0x7f080379;
  public static final int ic_cigarette = 0x7f08037a;
  public static final int ic_cigarette_v2 = 0x7f08037b;
  public static final int ic_citypreviewer = 0x7f08037c;
  public static final int ic_clock_black_24dp = 0x7f08037d;
  public static final int ic_close = 0x7f08037e;
  public static final int ic_close_black_24dp = 0x7f08037f;
  public static final int ic_close_btn_instagram = 0x7f080380;
  public static final int ic_close_camera = 0x7f080381;
  public static final int ic_close_day_night = 0x7f080382;
  public static final int ic_close_icon = 0x7f080383;
  public static final int ic_close_white = 0x7f080384;
  public static final int ic_dark_close = 0x7f080385;
  public static final int ic_decline_call = 0x7f080386;
  public static final int ic_delete = 0x7f080387;
  public static final int ic_delete_action = 0x7f080388;
  public static final int ic_delete_circle = 0x7f080389;
  public static final int ic_delete_red = 0x7f08038a;
  public static final int ic_delete_white = 0x7f08038b;
  /**
   * The ic_diamond names fill 0x38c to 0x392. ic_diamondtexturebackground follows at 0x393 because
   * "diamond_" sorts before "diamondt" ('_' < 't').
   */
  public static final int ic_diamond = 0x7f08038c;
  public static final int ic_diamond_fremium = 0x7f08038d;
  public static final int ic_diamond_outline = 0x7f08038e;
  public static final int ic_diamond_outline_small = 0x7f08038f;
  public static final int ic_diamond_outline_white = 0x7f080390;
  public static final int ic_diamond_premium = 0x7f080391;
  public static final int ic_diamond_user = 0x7f080392;
  public static final int ic_diamondtexturebackground = 0x7f080393;
  public static final int ic_disable_background_button = 0x7f080394;
  public static final int ic_disabled_chevron_right = 0x7f080395;
  public static final int ic_dislike = 0x7f080396;
  public static final int ic_dislike_v2 = 0x7f080397;
  public static final int ic_disslike = 0x7f080398;
  public static final int ic_disslike_rotated = 0x7f080399;
  public static final int ic_done_black_24dp = 0x7f08039a;
  public static final int ic_down_array_ad = 0x7f08039b;
  /**
   * ic_dua and its extensions occupy 0x39c to 0x3a7. ic_duacom_logo comes only after all of them,
   * at 0x3a8, since "dua_" sorts before "duac".
   */
  public static final int ic_dua = 0x7f08039c;
  public static final int ic_dua_biz = 0x7f08039d;
  public static final int ic_dua_friends = 0x7f08039e;
  public static final int ic_dua_logo = 0x7f08039f;
  public static final int ic_dua_logo_new_box = 0x7f0803a0;
  public static final int ic_dua_logo_small = 0x7f0803a1;
  public static final int ic_dua_logo_start = 0x7f0803a2;
  public static final int ic_dua_logo_text = 0x7f0803a3;
  public static final int ic_dua_love = 0x7f0803a4;
  public static final int ic_dua_love_logo = 0x7f0803a5;
  public static final int ic_dua_token_calendar_active = 0x7f0803a6;
  public static final int ic_dua_token_calendar_inactive = 0x7f0803a7;
  public static final int ic_duacom_logo = 0x7f0803a8;
  public static final int ic_education = 0x7f0803a9;
  public static final int ic_education_icon_profile_details = 0x7f0803aa;
  public static final int ic_email_login_info = 0x7f0803ab;
  public static final int ic_empty_check_radio_button = 0x7f0803ac;
  public static final int ic_emptycheck = 0x7f0803ad;
  public static final int ic_end_call = 0x7f0803ae;
  public static final int ic_eye_24_dp = 0x7f0803af;
  public static final int ic_facebook = 0x7f0803b0;
  public static final int ic_facebook_icon = 0x7f0803b1;
  public static final int ic_facebook_login = 0x7f0803b2;
  public static final int ic_faild_message = 0x7f0803b3;
  public static final int ic_featured_badge = 0x7f0803b4;
  public static final int ic_female = 0x7f0803b5;
  public static final int ic_female_face = 0x7f0803b6;
  public static final int ic_filter = 0x7f0803b7;
  public static final int ic_filter_button_no_background = 0x7f0803b8;
  public static final int ic_filter_icon = 0x7f0803b9;
  public static final int ic_filter_v2 = 0x7f0803ba;
  public static final int ic_flash_active = 0x7f0803bb;
  public static final int ic_flash_disabled = 0x7f0803bc;
  public static final int ic_flight = 0x7f0803bd;
  public static final int ic_flights_icon = 0x7f0803be;
  public static final int ic_fly_mode = 0x7f0803bf;
  public static final int ic_fly_profile = 0x7f0803c0;
  public static final int ic_for_you_icon = 0x7f0803c1;
  public static final int ic_for_you_icon_green = 0x7f0803c2;
  /**
   * The six like-form icons are consecutive, with ic_form_like_N equal to 0x7f0803c3 + N for N
   * from 0 to 5. Worked: N = 3 gives 0x3c3 + 3 = 0x3c6, which is entry 966. The formula covers
   * only 0 through 5; 0x3c9 is ic_form_nope_purple.
   */
  public static final int ic_form_like_0 = 0x7f0803c3;
  public static final int ic_form_like_1 = 0x7f0803c4;
  public static final int ic_form_like_2 = 0x7f0803c5;
  public static final int ic_form_like_3 = 0x7f0803c6;
  public static final int ic_form_like_4 = 0x7f0803c7;
  public static final int ic_form_like_5 = 0x7f0803c8;
  public static final int ic_form_nope_purple = 0x7f0803c9;
  public static final int ic_form_superlike = 0x7f0803ca;
  public static final int ic_fremium_backgroung = 0x7f0803cb;
  public static final int ic_general_filter = 0x7f0803cc;
  public static final int ic_ghost = 0x7f0803cd;
  public static final int ic_ghost_mode = 0x7f0803ce;
  public static final int ic_ghost_mode_tag = 0x7f0803cf;
  public static final int ic_globe = 0x7f0803d0;
  public static final int ic_globe_v2 = 0x7f0803d1;
  public static final int ic_google_icon = 0x7f0803d2;
  public static final int ic_gray_badge = 0x7f0803d3;
  public static final int ic_gray_phone_call = 0x7f0803d4;
  public static final int ic_head = 0x7f0803d5;
  public static final int ic_heading = 0x7f0803d6;
  public static final int ic_heart = 0x7f0803d7;
  public static final int ic_heart_24_dp = 0x7f0803d8;
  public static final int ic_heartgroups = 0x7f0803d9;
  public static final int ic_hearts = 0x7f0803da;
  public static final int ic_hobby = 0x7f0803db;
  public static final int ic_home = 0x7f0803dc;
  public static final int ic_home_heart = 0x7f0803dd;
  public static final int ic_home_v2 = 0x7f0803de;
  public static final int ic_icon_boost = 0x7f0803df;
  public static final int ic_icon_boost_background = 0x7f0803e0;
  public static final int ic_image_icon = 0x7f0803e1;
  public static final int ic_image_upload = 0x7f0803e2;
  public static final int ic_image_verification = 0x7f0803e3;
  public static final int ic_image_verification_failed = 0x7f0803e4;
  public static final int ic_image_verification_processinng = 0x7f0803e5;
  public static final int ic_impressions_count_cards = 0x7f0803e6;
  public static final int ic_impressions_count_instachat = 0x7f0803e7;
  public static final int ic_impressions_count_undo = 0x7f0803e8;
  public static final int ic_impressions_icon = 0x7f0803e9;
  public static final int ic_in_app_disslike = 0x7f0803ea;
  public static final int ic_in_app_like = 0x7f0803eb;
  public static final int ic_inactive_boost = 0x7f0803ec;
  public static final int ic_info = 0x7f0803ed;
  public static final int ic_info_1 = 0x7f0803ee;
  public static final int ic_info_button = 0x7f0803ef;
  /**
   * The nine ic_instachat names are consecutive, 0x3f0 (1008) to 0x3f8 (1016). The base name
   * leads, then _24_dp and _54 (digits first), then the lettered suffixes.
   */
  public static final int ic_instachat = 0x7f0803f0;
  public static final int ic_instachat_24_dp = 0x7f0803f1;
  public static final int ic_instachat_54 = 0x7f0803f2;
  public static final int ic_instachat_circle = 0x7f0803f3;
  public static final int ic_instachat_empty = 0x7f0803f4;
  public static final int ic_instachat_icon = 0x7f0803f5;
  public static final int ic_instachat_new_circle = 0x7f0803f6;
  public static final int ic_instachat_small = 0x7f0803f7;
  public static final int ic_instachat_small_icon = 0x7f0803f8;
  public static final int ic_instagram = 0x7f0803f9;
  public static final int ic_instagram_outline = 0x7f0803fa;
  public static final int ic_instagramloggo = 0x7f0803fb;
  public static final int ic_invite_a_friend = 0x7f0803fc;
  public static final int ic_job = 0x7f0803fd;
  public static final int ic_keyboard_arrow_down_white_24dp = 0x7f0803fe;
  public static final int ic_keyboard_black_24dp = 0x7f0803ff;
  public static final int ic_language = 0x7f080400;
  public static final int ic_language_profile_details = 0x7f080401;
  public static final int ic_left_arrow = 0x7f080402;
  public static final int ic_light_black_close = 0x7f080403;
  public static final int ic_light_gray_close = 0x7f080404;
  public static final int ic_like = 0x7f080405;
  public static final int ic_like_ads = 0x7f080406;
  public static final int ic_like_icon = 0x7f080407;
  public static final int ic_like_message = 0x7f080408;
  public static final int ic_like_rotated = 0x7f080409;
  public static final int ic_liked_you_ad = 0x7f08040a;
  public static final int ic_liked_you_ad_big = 0x7f08040b;
  public static final int ic_line = 0x7f08040c;
  public static final int ic_linkedin_icon = 0x7f08040d;
  public static final int ic_location = 0x7f08040e;
  public static final int ic_location_button = 0x7f08040f;
  public static final int ic_location_button_disabled = 0x7f080410;
  public static final int ic_location_icon = 0x7f080411;
  public static final int ic_location_pin = 0x7f080412;
  public static final int ic_locked_button = 0x7f080413;
  public static final int ic_looking_for = 0x7f080414;
  public static final int ic_mail = 0x7f080415;
  public static final int ic_main_buttons = 0x7f080416;
  public static final int ic_maintenanceillustration = 0x7f080417;
  public static final int ic_male = 0x7f080418;
  public static final int ic_male_face = 0x7f080419;
  public static final int ic_map_pin = 0x7f08041a;
  public static final int ic_match_background = 0x7f08041b;
  public static final int ic_medium_tooltip_indicator = 0x7f08041c;
  public static final int ic_meet_indicator = 0x7f08041d;
  public static final int ic_message = 0x7f08041e;
  public static final int ic_mic_off = 0x7f08041f;
  public static final int ic_mic_on = 0x7f080420;
  public static final int ic_modal_send_button_states = 0x7f080421;
  public static final int ic_more_horizontal = 0x7f080422;
  public static final int ic_more_menu = 0x7f080423;
  public static final int ic_more_menu_ic = 0x7f080424;
  public static final int ic_more_pictures_icon = 0x7f080425;
  /**
   * The ic_mtrl_ names sit at 0x426 to 0x429 inside the ic_ run, separate from the mtrl_ run that
   * starts at 0x59f. The shared word does not place them together.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080426;
  public static final int ic_mtrl_chip_checked_black = 0x7f080427;
  public static final int ic_mtrl_chip_checked_circle = 0x7f080428;
  public static final int ic_mtrl_chip_close_circle = 0x7f080429;
  public static final int ic_new_match_budge = 0x7f08042a;
  public static final int ic_new_match_budge_border = 0x7f08042b;
  public static final int ic_new_trophy_icon = 0x7f08042c;
  public static final int ic_newmessageinchat = 0x7f08042d;
  public static final int ic_no_ads_icon = 0x7f08042e;
  public static final int ic_no_badge = 0x7f08042f;
  public static final int ic_not_ok_button = 0x7f080430;
  public static final int ic_notifcation_superlike = 0x7f080431;
  public static final int ic_notification_newlike = 0x7f080432;
  public static final int ic_notifications_circle_logo = 0x7f080433;
  public static final int ic_ok_button = 0x7f080434;
  public static final int ic_or_ivider = 0x7f080435;
  public static final int ic_overlay_haha = 0x7f080436;
  public static final int ic_paper = 0x7f080437;
  public static final int ic_password_selector = 0x7f080438;
  /**
   * off precedes on here too: 0x439 (1081), then 0x43a (1082). ic_password_selector, just before
   * at 0x438, sorts first because 's' < 't'.
   */
  public static final int ic_password_toggle_off = 0x7f080439;
  public static final int ic_password_toggle_on = 0x7f08043a;
  public static final int ic_pen = 0x7f08043b;
  public static final int ic_pen_v2 = 0x7f08043c;
  public static final int ic_pendingdot = 0x7f08043d;
  public static final int ic_pet = 0x7f08043e;
  public static final int ic_pets = 0x7f08043f;
  public static final int ic_pets_v2 = 0x7f080440;
  public static final int ic_phone_24_dp = 0x7f080441;
  public static final int ic_phone_icon_gray = 0x7f080442;
  public static final int ic_phone_login_info = 0x7f080443;
  public static final int ic_photo_24_dp = 0x7f080444;
  public static final int ic_pink_cursor = 0x7f080445;
  public static final int ic_pinterest_icon = 0x7f080446;
  public static final int ic_plane = 0x7f080447;
  public static final int ic_plane_24_dp = 0x7f080448;
  public static final int ic_plane_small = 0x7f080449;
  public static final int ic_plus_circle = 0x7f08044a;
  public static final int ic_plus_gray = 0x7f08044b;
  public static final int ic_plus_icon = 0x7f08044c;
  public static final int ic_plus_icon_disable = 0x7f08044d;
  public static final int ic_polygon_1 = 0x7f08044e;
  public static final int ic_premium_diamond = 0x7f08044f;
  public static final int ic_premium_flights = 0x7f080450;
  public static final int ic_premium_indicator = 0x7f080451;
  public static final int ic_premium_overlay = 0x7f080452;
  public static final int ic_premium_video_call = 0x7f080453;
  public static final int ic_premium_wall_likes = 0x7f080454;
  public static final int ic_premiumactive = 0x7f080455;
  public static final int ic_pressbackbttn = 0x7f080456;
  public static final int ic_profile_info = 0x7f080457;
  public static final int ic_profile_info_img = 0x7f080458;
  public static final int ic_radar = 0x7f080459;
  public static final int ic_recaptcha = 0x7f08045a;
  public static final int ic_religion = 0x7f08045b;
  public static final int ic_religion_v2 = 0x7f08045c;
  public static final int ic_religions = 0x7f08045d;
  public static final int ic_report_red = 0x7f08045e;
  public static final int ic_resendbutton = 0x7f08045f;
  public static final int ic_resolved_btn = 0x7f080460;
  public static final int ic_reveal_ghost = 0x7f080461;
  public static final int ic_reveal_instachats = 0x7f080462;
  public static final int ic_right_red_arrow = 0x7f080463;
  public static final int ic_right_small_arrow = 0x7f080464;
  public static final int ic_rotate = 0x7f080465;
  public static final int ic_rotate_ccw = 0x7f080466;
  public static final int ic_scroll_down_arrow = 0x7f080467;
  public static final int ic_search = 0x7f080468;
  public static final int ic_search_button = 0x7f080469;
  public static final int ic_search_outline = 0x7f08046a;
  public static final int ic_search_vector = 0x7f08046b;
  public static final int ic_search_vector_light = 0x7f08046c;
  public static final int ic_select_indicator = 0x7f08046d;
  public static final int ic_send = 0x7f08046e;
  public static final int ic_send_disable = 0x7f08046f;
  public static final int ic_send_instachat_dialog = 0x7f080470;
  public static final int ic_settings = 0x7f080471;
  public static final int ic_settings_icon = 0x7f080472;
  public static final int ic_shutter_camera = 0x7f080473;
  public static final int ic_sign_up_ulpoad_image = 0x7f080474;
  public static final int ic_small_tooltip_indicator = 0x7f080475;
  public static final int ic_smartphone = 0x7f080476;
  public static final int ic_smoke = 0x7f080477;
  public static final int ic_star = 0x7f080478;
  public static final int ic_star_indicator = 0x7f080479;
  public static final int ic_success = 0x7f08047a;
  public static final int ic_superlike = 0x7f08047b;
  public static final int ic_survey = 0x7f08047c;
  public static final int ic_switch_camera = 0x7f08047d;
  public static final int ic_switch_camera_white = 0x7f08047e;
  public static final int ic_tooltip_indicator = 0x7f08047f;
  public static final int ic_trash = 0x7f080480;
  public static final int ic_trophy_body = 0x7f080481;
  public static final int ic_trophy_icon = 0x7f080482;
  public static final int ic_trophy_small = 0x7f080483;
  public static final int ic_twitter_icon = 0x7f080484;
  public static final int ic_typing_indicator = 0x7f080485;
  public static final int ic_under_review = 0x7f080486;
  /**
   * The ic_undo names take seven entries, 0x487 to 0x48d. _24_dp and _54 lead because digits sort
   * before letters, then _circle, _ic, _icon, _new_circle, _small.
   */
  public static final int ic_undo_24_dp = 0x7f080487;
  public static final int ic_undo_54 = 0x7f080488;
  public static final int ic_undo_circle = 0x7f080489;
  public static final int ic_undo_ic = 0x7f08048a;
  public static final int ic_undo_icon = 0x7f08048b;
  public static final int ic_undo_new_circle = 0x7f08048c;
  public static final int ic_undo_small = 0x7f08048d;
  public static final int ic_unlimited_calls_icon = 0x7f08048e;
  public static final int ic_unmatch = 0x7f08048f;
  public static final int ic_unread_chat = 0x7f080490;
  public static final int ic_upload_image_warning = 0x7f080491;
  public static final int ic_user = 0x7f080492;
  public static final int ic_user_premium = 0x7f080493;
  public static final int ic_users = 0x7f080494;
  public static final int ic_verification_badge_black_1 = 0x7f080495;
  public static final int ic_verification_settings = 0x7f080496;
  public static final int ic_verified_badge = 0x7f080497;
  public static final int ic_vertical_dotted_line = 0x7f080498;
  public static final int ic_video_allowed = 0x7f080499;
  public static final int ic_video_call_white_24dp = 0x7f08049a;
  public static final int ic_video_disallowed = 0x7f08049b;
  public static final int ic_video_icon_wating = 0x7f08049c;
  public static final int ic_video_off = 0x7f08049d;
  public static final int ic_video_on = 0x7f08049e;
  public static final int ic_volume_1 = 0x7f08049f;
  public static final int ic_volume_2 = 0x7f0804a0;
  public static final int ic_warning = 0x7f0804a1;
  public static final int ic_warning_v2 = 0x7f0804a2;
  public static final int ic_wrong_data_btn = 0x7f0804a3;
  public static final int ic_x_circle = 0x7f0804a4;
  public static final int ic_youtube_icon = 0x7f0804a5;
  /**
   * Last ic_ field, entry 1190. 1190 − 815 + 1 = 376 fields in the run. icon_briefcase follows at
   * 0x4a7 (1191) because "ic_" sorts before "ico".
   */
  public static final int ic_zodiac = 0x7f0804a6;
  public static final int icon_briefcase = 0x7f0804a7;
  public static final int icon_education = 0x7f0804a8;
  public static final int icon_home = 0x7f0804a9;
  public static final int icon_language = 0x7f0804aa;
  /**
   * The im_card_guide names hold f_1 to f_3 at 0x4ab to 0x4ad and m_1 to m_3 at 0x4ae to 0x4b0. So
   * an m_ ID is its f_ partner plus 3; worked: f_2 0x4ac + 3 = m_2 0x4af.
   */
  public static final int im_card_guide_f_1 = 0x7f0804ab;
  public static final int im_card_guide_f_2 = 0x7f0804ac;
  public static final int im_card_guide_f_3 = 0x7f0804ad;
  public static final int im_card_guide_m_1 = 0x7f0804ae;
  public static final int im_card_guide_m_2 = 0x7f0804af;
  public static final int im_card_guide_m_3 = 0x7f0804b0;
  public static final int image_dark_gradient = 0x7f0804b1;
  public static final int image_verify_instachat_img = 0x7f0804b2;
  public static final int image_verify_video_call_img = 0x7f0804b3;
  public static final int impression_gradient = 0x7f0804b4;
  public static final int inapp_packages_rounded_rect = 0x7f0804b5;
  public static final int info_button = 0x7f0804b6;
  public static final int info_circle_small = 0x7f0804b7;
  public static final int instachat_empty = 0x7f0804b8;
  public static final int instachat_png = 0x7f0804b9;
  public static final int instagram_logo = 0x7f0804ba;
  public static final int invite_friends_pop_up_icon = 0x7f0804bb;
  public static final int launch_screen_background = 0x7f0804bc;
  /**
   * Starts the lb_ run at 0x4bd (1213). It ends at lb_text_dot_two_small, 0x4ee (1262), for 50
   * fields. The lb_ic_ names in the middle run from 0x4c6 to 0x4e1.
   */
  public static final int lb_action_bg = 0x7f0804bd;
  public static final int lb_action_bg_focused = 0x7f0804be;
  public static final int lb_background = 0x7f0804bf;
  public static final int lb_card_foreground = 0x7f0804c0;
  public static final int lb_card_shadow_focused = 0x7f0804c1;
  public static final int lb_card_shadow_normal = 0x7f0804c2;
  public static final int lb_control_button_primary = 0x7f0804c3;
  public static final int lb_control_button_secondary = 0x7f0804c4;
  public static final int lb_headers_right_fading = 0x7f0804c5;
  public static final int lb_ic_actions_right_arrow = 0x7f0804c6;
  public static final int lb_ic_cc = 0x7f0804c7;
  public static final int lb_ic_fast_forward = 0x7f0804c8;
  public static final int lb_ic_fast_rewind = 0x7f0804c9;
  public static final int lb_ic_guidedactions_item_chevron = 0x7f0804ca;
  public static final int lb_ic_hq = 0x7f0804cb;
  public static final int lb_ic_in_app_search = 0x7f0804cc;
  public static final int lb_ic_loop = 0x7f0804cd;
  public static final int lb_ic_loop_one = 0x7f0804ce;
  public static final int lb_ic_more = 0x7f0804cf;
  public static final int lb_ic_nav_arrow = 0x7f0804d0;
  public static final int lb_ic_pause = 0x7f0804d1;
  public static final int lb_ic_pip = 0x7f0804d2;
  public static final int lb_ic_play = 0x7f0804d3;
  public static final int lb_ic_play_fit = 0x7f0804d4;
  public static final int lb_ic_playback_loop = 0x7f0804d5;
  public static final int lb_ic_replay = 0x7f0804d6;
  public static final int lb_ic_sad_cloud = 0x7f0804d7;
  public static final int lb_ic_search_mic = 0x7f0804d8;
  public static final int lb_ic_search_mic_out = 0x7f0804d9;
  public static final int lb_ic_shuffle = 0x7f0804da;
  public static final int lb_ic_skip_next = 0x7f0804db;
  public static final int lb_ic_skip_previous = 0x7f0804dc;
  public static final int lb_ic_stop = 0x7f0804dd;
  public static final int lb_ic_thumb_down = 0x7f0804de;
  public static final int lb_ic_thumb_down_outline = 0x7f0804df;
  public static final int lb_ic_thumb_up = 0x7f0804e0;
  public static final int lb_ic_thumb_up_outline = 0x7f0804e1;
  public static final int lb_in_app_search_bg = 0x7f0804e2;
  public static final int lb_in_app_search_shadow_focused = 0x7f0804e3;
  public static final int lb_in_app_search_shadow_normal = 0x7f0804e4;
  public static final int lb_onboarding_start_button_background = 0x7f0804e5;
  public static final int lb_playback_now_playing_bar = 0x7f0804e6;
  public static final int lb_playback_progress_bar = 0x7f0804e7;
  public static final int lb_search_orb = 0x7f0804e8;
  public static final int lb_selectable_item_rounded_rect = 0x7f0804e9;
  public static final int lb_speech_orb = 0x7f0804ea;
  /**
   * The four text_dot names run one, one_small, two, two_small at 0x4eb to 0x4ee. Each _small form
   * is directly above its plain name because a suffixed name follows its base.
   */
  public static final int lb_text_dot_one = 0x7f0804eb;
  public static final int lb_text_dot_one_small = 0x7f0804ec;
  public static final int lb_text_dot_two = 0x7f0804ed;
  public static final int lb_text_dot_two_small = 0x7f0804ee;
  public static final int like_background_gradient = 0x7f0804ef;
  public static final int like_background_green = 0x7f0804f0;
  public static final int loading_animation = 0x7f0804f1;
  public static final int loading_img = 0x7f0804f2;
  public static final int location_background = 0x7f0804f3;
  public static final int location_not_allowed = 0x7f0804f4;
  public static final int location_permission_image = 0x7f0804f5;
  public static final int login_overlay = 0x7f0804f6;
  public static final int mail = 0x7f0804f7;
  public static final int mail_button_bg = 0x7f0804f8;
  /**
   * The male_ names take 0x4f9 to 0x4fe. male_thid_wrong sorts before male_third_right ('d' < 'r'
   * at the fourth letter of the word). So these two IDs must be taken by their exact names, not by
   * reading order.
   */
  public static final int male_first_right = 0x7f0804f9;
  public static final int male_first_wrong = 0x7f0804fa;
  public static final int male_second_right = 0x7f0804fb;
  public static final int male_second_wrong = 0x7f0804fc;
  public static final int male_thid_wrong = 0x7f0804fd;
  public static final int male_third_right = 0x7f0804fe;
  public static final int map_overlay = 0x7f0804ff;
  public static final int marker_premium = 0x7f080500;
  /**
   * The ten material_ names span 0x501 (1281) to 0x50a (1290). They are unrelated to the mtrl_ and
   * ic_mtrl_ IDs, which sit elsewhere.
   */
  public static final int material_cursor_drawable = 0x7f080501;
  public static final int material_ic_calendar_black_24dp = 0x7f080502;
  public static final int material_ic_clear_black_24dp = 0x7f080503;
  public static final int material_ic_edit_black_24dp = 0x7f080504;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080505;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080506;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080507;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080508;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080509;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f08050a;
  /**
   * Starts the mbridge_ run at 0x50b (1291). It ends at mbridge_video_common_half_star, 0x591
   * (1425), for 135 fields, the second-largest group here.
   */
  public static final int mbridge_banner_close = 0x7f08050b;
  public static final int mbridge_bottom_media_control = 0x7f08050c;
  public static final int mbridge_cm_alertview_bg = 0x7f08050d;
  public static final int mbridge_cm_alertview_cancel_bg = 0x7f08050e;
  public static final int mbridge_cm_alertview_cancel_bg_nor = 0x7f08050f;
  public static final int mbridge_cm_alertview_cancel_bg_pressed = 0x7f080510;
  public static final int mbridge_cm_alertview_confirm_bg = 0x7f080511;
  public static final int mbridge_cm_alertview_confirm_bg_nor = 0x7f080512;
  public static final int mbridge_cm_alertview_confirm_bg_pressed = 0x7f080513;
  public static final int mbridge_cm_backward = 0x7f080514;
  public static final int mbridge_cm_backward_disabled = 0x7f080515;
  public static final int mbridge_cm_backward_nor = 0x7f080516;
  public static final int mbridge_cm_backward_selected = 0x7f080517;
  public static final int mbridge_cm_btn_shake = 0x7f080518;
  public static final int mbridge_cm_circle_50black = 0x7f080519;
  public static final int mbridge_cm_end_animation = 0x7f08051a;
  public static final int mbridge_cm_exits = 0x7f08051b;
  public static final int mbridge_cm_exits_nor = 0x7f08051c;
  public static final int mbridge_cm_exits_selected = 0x7f08051d;
  public static final int mbridge_cm_feedback_btn_bg = 0x7f08051e;
  public static final int mbridge_cm_feedback_choice_btn_bg = 0x7f08051f;
  public static final int mbridge_cm_feedback_choice_btn_bg_nor = 0x7f080520;
  public static final int mbridge_cm_feedback_choice_btn_bg_pressed = 0x7f080521;
  public static final int mbridge_cm_feedback_dialog_view_bg = 0x7f080522;
  public static final int mbridge_cm_feedback_dialog_view_btn_bg = 0x7f080523;
  public static final int mbridge_cm_forward = 0x7f080524;
  public static final int mbridge_cm_forward_disabled = 0x7f080525;
  public static final int mbridge_cm_forward_nor = 0x7f080526;
  public static final int mbridge_cm_forward_selected = 0x7f080527;
  public static final int mbridge_cm_head = 0x7f080528;
  public static final int mbridge_cm_highlight = 0x7f080529;
  public static final int mbridge_cm_progress = 0x7f08052a;
  public static final int mbridge_cm_progress_drawable = 0x7f08052b;
  public static final int mbridge_cm_progress_icon = 0x7f08052c;
  public static final int mbridge_cm_refresh = 0x7f08052d;
  public static final int mbridge_cm_refresh_nor = 0x7f08052e;
  public static final int mbridge_cm_refresh_selected = 0x7f08052f;
  public static final int mbridge_cm_tail = 0x7f080530;
  public static final int mbridge_demo_star_nor = 0x7f080531;
  public static final int mbridge_demo_star_sel = 0x7f080532;
  public static final int mbridge_download_message_dialog_star_sel = 0x7f080533;
  public static final int mbridge_download_message_dilaog_star_nor = 0x7f080534;
  public static final int mbridge_finger_media_control = 0x7f080535;
  public static final int mbridge_icon_click_circle = 0x7f080536;
  public static final int mbridge_icon_click_hand = 0x7f080537;
  public static final int mbridge_icon_play_bg = 0x7f080538;
  public static final int mbridge_interstitial_close = 0x7f080539;
  public static final int mbridge_interstitial_over = 0x7f08053a;
  public static final int mbridge_native_bg_loading_camera = 0x7f08053b;
  public static final int mbridge_nativex_close = 0x7f08053c;
  public static final int mbridge_nativex_cta_land_nor = 0x7f08053d;
  public static final int mbridge_nativex_cta_land_pre = 0x7f08053e;
  public static final int mbridge_nativex_cta_por_nor = 0x7f08053f;
  public static final int mbridge_nativex_cta_por_pre = 0x7f080540;
  public static final int mbridge_nativex_full_land_close = 0x7f080541;
  public static final int mbridge_nativex_full_protial_close = 0x7f080542;
  public static final int mbridge_nativex_fullview_background = 0x7f080543;
  public static final int mbridge_nativex_pause = 0x7f080544;
  public static final int mbridge_nativex_play = 0x7f080545;
  public static final int mbridge_nativex_play_bg = 0x7f080546;
  public static final int mbridge_nativex_play_progress = 0x7f080547;
  /**
   * mbridge_nativex_soundN equals 0x7f080547 + N for N from 1 to 8. Worked: N = 5 gives 0x54c,
   * which is entry 1356. Digits sort before '_', so sound_animation, sound_bg, sound_close and
   * sound_open follow at 0x550 to 0x553.
   */
  public static final int mbridge_nativex_sound1 = 0x7f080548;
  public static final int mbridge_nativex_sound2 = 0x7f080549;
  public static final int mbridge_nativex_sound3 = 0x7f08054a;
  public static final int mbridge_nativex_sound4 = 0x7f08054b;
  public static final int mbridge_nativex_sound5 = 0x7f08054c;
  public static final int mbridge_nativex_sound6 = 0x7f08054d;
  public static final int mbridge_nativex_sound7 = 0x7f08054e;
  public static final int mbridge_nativex_sound8 = 0x7f08054f;
  public static final int mbridge_nativex_sound_animation = 0x7f080550;
  public static final int mbridge_nativex_sound_bg = 0x7f080551;
  public static final int mbridge_nativex_sound_close = 0x7f080552;
  public static final int mbridge_nativex_sound_open = 0x7f080553;
  public static final int mbridge_order_layout_list_bg = 0x7f080554;
  public static final int mbridge_reward_activity_ad_end_land_des_rl_hot = 0x7f080555;
  public static final int mbridge_reward_close = 0x7f080556;
  public static final int mbridge_reward_close_ec = 0x7f080557;
  public static final int mbridge_reward_end_close_shape_oval = 0x7f080558;
  public static final int mbridge_reward_end_land_shape = 0x7f080559;
  public static final int mbridge_reward_end_pager_logo = 0x7f08055a;
  public static final int mbridge_reward_end_shape_oval = 0x7f08055b;
  public static final int mbridge_reward_flag_cn = 0x7f08055c;
  public static final int mbridge_reward_flag_en = 0x7f08055d;
  public static final int mbridge_reward_more_offer_default_bg = 0x7f08055e;
  public static final int mbridge_reward_notice = 0x7f08055f;
  public static final int mbridge_reward_popview_close = 0x7f080560;
  public static final int mbridge_reward_shape_choice = 0x7f080561;
  public static final int mbridge_reward_shape_choice_rl = 0x7f080562;
  public static final int mbridge_reward_shape_end_pager = 0x7f080563;
  public static final int mbridge_reward_shape_mf_selector = 0x7f080564;
  public static final int mbridge_reward_shape_mof_like_normal = 0x7f080565;
  public static final int mbridge_reward_shape_mof_like_pressed = 0x7f080566;
  public static final int mbridge_reward_shape_order = 0x7f080567;
  public static final int mbridge_reward_shape_order_history = 0x7f080568;
  public static final int mbridge_reward_shape_progress = 0x7f080569;
  public static final int mbridge_reward_shape_videoend_buttonbg = 0x7f08056a;
  public static final int mbridge_reward_sound_close = 0x7f08056b;
  public static final int mbridge_reward_sound_open = 0x7f08056c;
  /**
   * The two_title names pair a land form with a por form for each word, land first ('l' < 'p').
   * Worked: arabia_land 0x56d, arabia_por 0x56e. The zh and zh_trad forms close the block at 0x57b
   * and 0x57c.
   */
  public static final int mbridge_reward_two_title_arabia_land = 0x7f08056d;
  public static final int mbridge_reward_two_title_arabia_por = 0x7f08056e;
  public static final int mbridge_reward_two_title_en_land = 0x7f08056f;
  public static final int mbridge_reward_two_title_en_por = 0x7f080570;
  public static final int mbridge_reward_two_title_france_land = 0x7f080571;
  public static final int mbridge_reward_two_title_france_por = 0x7f080572;
  public static final int mbridge_reward_two_title_germany_land = 0x7f080573;
  public static final int mbridge_reward_two_title_germany_por = 0x7f080574;
  public static final int mbridge_reward_two_title_japan_land = 0x7f080575;
  public static final int mbridge_reward_two_title_japan_por = 0x7f080576;
  public static final int mbridge_reward_two_title_korea_land = 0x7f080577;
  public static final int mbridge_reward_two_title_korea_por = 0x7f080578;
  public static final int mbridge_reward_two_title_russian_land = 0x7f080579;
  public static final int mbridge_reward_two_title_russian_por = 0x7f08057a;
  public static final int mbridge_reward_two_title_zh = 0x7f08057b;
  public static final int mbridge_reward_two_title_zh_trad = 0x7f08057c;
  public static final int mbridge_reward_user = 0x7f08057d;
  public static final int mbridge_reward_vast_end_close = 0x7f08057e;
  public static final int mbridge_reward_vast_end_ok = 0x7f08057f;
  public static final int mbridge_reward_video_icon = 0x7f080580;
  public static final int mbridge_reward_video_progress_bg = 0x7f080581;
  public static final int mbridge_reward_video_progressbar_bg = 0x7f080582;
  public static final int mbridge_reward_video_time_count_num_bg = 0x7f080583;
  public static final int mbridge_shape_btn = 0x7f080584;
  public static final int mbridge_shape_line = 0x7f080585;
  public static final int mbridge_shape_splash_corners_14 = 0x7f080586;
  public static final int mbridge_slide_hand = 0x7f080587;
  public static final int mbridge_slide_rightarrow = 0x7f080588;
  public static final int mbridge_splash_adchoice = 0x7f080589;
  public static final int mbridge_splash_button_bg_gray = 0x7f08058a;
  public static final int mbridge_splash_button_bg_gray_55 = 0x7f08058b;
  public static final int mbridge_splash_button_bg_green = 0x7f08058c;
  public static final int mbridge_splash_close_bg = 0x7f08058d;
  public static final int mbridge_splash_notice = 0x7f08058e;
  public static final int mbridge_video_common_full_star = 0x7f08058f;
  public static final int mbridge_video_common_full_while_star = 0x7f080590;
  /**
   * Closes mbridge_ at entry 1425. 1425 − 1291 + 1 = 135. The messenger_ run follows at 0x592
   * (1426).
   */
  public static final int mbridge_video_common_half_star = 0x7f080591;
  public static final int messenger_bubble_large_blue = 0x7f080592;
  public static final int messenger_bubble_large_white = 0x7f080593;
  public static final int messenger_bubble_small_blue = 0x7f080594;
  public static final int messenger_bubble_small_white = 0x7f080595;
  public static final int messenger_button_blue_bg_round = 0x7f080596;
  public static final int messenger_button_blue_bg_selector = 0x7f080597;
  public static final int messenger_button_send_round_shadow = 0x7f080598;
  public static final int messenger_button_white_bg_round = 0x7f080599;
  public static final int messenger_button_white_bg_selector = 0x7f08059a;
  public static final int modal_button_outline_rounded_32dp = 0x7f08059b;
  public static final int modal_popup_12_rounded = 0x7f08059c;
  public static final int modal_transparent_button_rounded_32dp = 0x7f08059d;
  public static final int modal_transparent_button_rounded_32dp_light_force = 0x7f08059e;
  /**
   * The mtrl_ run is ten fields, 0x59f (1439) to mtrl_tabs_default_indicator at 0x5a8 (1448).
   */
  public static final int mtrl_dialog_background = 0x7f08059f;
  public static final int mtrl_dropdown_arrow = 0x7f0805a0;
  public static final int mtrl_ic_arrow_drop_down = 0x7f0805a1;
  public static final int mtrl_ic_arrow_drop_up = 0x7f0805a2;
  public static final int mtrl_ic_cancel = 0x7f0805a3;
  public static final int mtrl_ic_error = 0x7f0805a4;
  public static final int mtrl_navigation_bar_item_background = 0x7f0805a5;
  public static final int mtrl_popupmenu_background = 0x7f0805a6;
  public static final int mtrl_popupmenu_background_dark = 0x7f0805a7;
  public static final int mtrl_tabs_default_indicator = 0x7f0805a8;
  public static final int navigation_empty_icon = 0x7f0805a9;
  public static final int no_connection = 0x7f0805aa;
  public static final int no_likes_shape = 0x7f0805ab;
  /**
   * notification_ names take 0x5ac (1452) to 0x5b6 (1462). The bg_ forms come in base, low,
   * low_normal, low_pressed, normal, normal_pressed order.
   */
  public static final int notification_action_background = 0x7f0805ac;
  public static final int notification_bg = 0x7f0805ad;
  public static final int notification_bg_low = 0x7f0805ae;
  public static final int notification_bg_low_normal = 0x7f0805af;
  public static final int notification_bg_low_pressed = 0x7f0805b0;
  public static final int notification_bg_normal = 0x7f0805b1;
  public static final int notification_bg_normal_pressed = 0x7f0805b2;
  public static final int notification_icon_background = 0x7f0805b3;
  public static final int notification_template_icon_bg = 0x7f0805b4;
  public static final int notification_template_icon_low_bg = 0x7f0805b5;
  public static final int notification_tile_bg = 0x7f0805b6;
  public static final int notify_panel_notification_icon_bg = 0x7f0805b7;
  public static final int ombre_orange_gradient = 0x7f0805b8;
  public static final int out_of_flights = 0x7f0805b9;
  public static final int out_of_instachats = 0x7f0805ba;
  public static final int out_of_interactions = 0x7f0805bb;
  public static final int out_of_undo = 0x7f0805bc;
  public static final int overlay_black = 0x7f0805bd;
  public static final int phone_button_bg = 0x7f0805be;
  public static final int pink_button_32_90_rounded = 0x7f0805bf;
  public static final int pink_button_32_rounded = 0x7f0805c0;
  public static final int placeholder = 0x7f0805c1;
  /**
   * The ply_ run is twelve fields, 0x5c2 (1474) to ply_ic_close_24_white at 0x5cd (1485).
   */
  public static final int ply_background_white_radius_4 = 0x7f0805c2;
  public static final int ply_background_white_selectable = 0x7f0805c3;
  public static final int ply_background_white_selectable_tv = 0x7f0805c4;
  public static final int ply_disabled_dot = 0x7f0805c5;
  public static final int ply_enabled_dot = 0x7f0805c6;
  public static final int ply_gradient_background = 0x7f0805c7;
  public static final int ply_ic_arrow_back_black = 0x7f0805c8;
  public static final int ply_ic_check_blue = 0x7f0805c9;
  public static final int ply_ic_check_grey = 0x7f0805ca;
  public static final int ply_ic_chevron_right_24 = 0x7f0805cb;
  public static final int ply_ic_close_24 = 0x7f0805cc;
  public static final int ply_ic_close_24_white = 0x7f0805cd;
  public static final int pollfish_indicator = 0x7f0805ce;
  public static final int pose_img_one = 0x7f0805cf;
  public static final int preference_list_divider_material = 0x7f0805d0;
  public static final int premium_background = 0x7f0805d1;
  public static final int premium_notification = 0x7f0805d2;
  public static final int premium_paywall_ic_ads_free = 0x7f0805d3;
  public static final int premium_paywall_ic_airplane_54 = 0x7f0805d4;
  public static final int premium_paywall_ic_instachat = 0x7f0805d5;
  public static final int premium_paywall_ic_undo = 0x7f0805d6;
  public static final int premium_rounded_rect = 0x7f0805d7;
  public static final int premium_rounded_rect_active = 0x7f0805d8;
  public static final int premium_wall_boost = 0x7f0805d9;
  public static final int premium_wall_image_gardient = 0x7f0805da;
  public static final int profile_buttons_bg_middle = 0x7f0805db;
  public static final int profile_buttons_bg_middle_border_color = 0x7f0805dc;
  public static final int profile_image_test = 0x7f0805dd;
  public static final int progress_bar_rounded = 0x7f0805de;
  public static final int progress_uploading = 0x7f0805df;
  public static final int progressbar_background_rounded = 0x7f0805e0;
  public static final int progressbar_progress_rounded = 0x7f0805e1;
  public static final int purple_button_32_90_rounded = 0x7f0805e2;
  public static final int purple_button_32_rounded = 0x7f0805e3;
  public static final int radius_shape_2dp = 0x7f0805e4;
  public static final int rating_bar_stars = 0x7f0805e5;
  public static final int recaptcha_container = 0x7f0805e6;
  public static final int recaptcha_icon = 0x7f0805e7;
  public static final int recaptcha_text = 0x7f0805e8;
  public static final int recyclerview_divider = 0x7f0805e9;
  public static final int red_circle_stroke = 0x7f0805ea;
  /**
   * The four reward_ names are consecutive, 0x5eb to 0x5ee, ordered boost, instachat, interaction,
   * unblur.
   */
  public static final int reward_boost_illustration = 0x7f0805eb;
  public static final int reward_instachat_illustration = 0x7f0805ec;
  public static final int reward_interaction_illustration = 0x7f0805ed;
  public static final int reward_unblur_illustration = 0x7f0805ee;
  public static final int ring_background = 0x7f0805ef;
  public static final int ripple_background_item = 0x7f0805f0;
  public static final int rotate = 0x7f0805f1;
  /**
   * The corner-size names show character order clearly. _12dp_shape (0x5f2), _19dp (0x5f3),
   * _5dp_shape (0x5f4) and _8_dp (0x5f5) follow the first digit, not the numeric size.
   */
  public static final int rounded_corners_12dp_shape = 0x7f0805f2;
  public static final int rounded_corners_19dp = 0x7f0805f3;
  public static final int rounded_corners_5dp_shape = 0x7f0805f4;
  public static final int rounded_corners_8_dp = 0x7f0805f5;
  public static final int rounded_corners_background_10_dp = 0x7f0805f6;
  public static final int rounded_corners_background_16_dp = 0x7f0805f7;
  public static final int rounded_corners_stroke_cl_ea3a4f_shape = 0x7f0805f8;
  public static final int rounded_corners_with_border_shape = 0x7f0805f9;
  public static final int rounded_dialog_24_dp = 0x7f0805fa;
  public static final int rounded_flag_corners = 0x7f0805fb;
  public static final int rounded_sheet = 0x7f0805fc;
  public static final int roundrect = 0x7f0805fd;
  public static final int search_ic = 0x7f0805fe;
  public static final int search_location_background = 0x7f0805ff;
  public static final int second_page_first_gun = 0x7f080600;
  public static final int second_page_second_nogun = 0x7f080601;
  public static final int second_ring = 0x7f080602;
  public static final int secondary_button_32_rounded = 0x7f080603;
  public static final int seek_bar = 0x7f080604;
  public static final int seek_thumb = 0x7f080605;
  public static final int selected_country = 0x7f080606;
  public static final int send_instachat_to_her_rect = 0x7f080607;
  public static final int send_like_to_him_rect = 0x7f080608;
  public static final int shape_edit_profile_filled = 0x7f080609;
  public static final int shape_edit_profile_icons = 0x7f08060a;
  public static final int shimmer_background_rounded = 0x7f08060b;
  public static final int shimmer_text_bacground = 0x7f08060c;
  public static final int show_pose_gradient = 0x7f08060d;
  public static final int splash_screen_dua_logo = 0x7f08060e;
  public static final int star = 0x7f08060f;
  public static final int star_gray = 0x7f080610;
  public static final int superlike_background_gradient = 0x7f080611;
  public static final int switch_button_background = 0x7f080612;
  /**
   * Starts the tab_ run at 0x613 (1555). It ends at tab_selector_guidelines, 0x624 (1572), for 18
   * fields. The tab_indicator_ names fill 0x618 to 0x61f.
   */
  public static final int tab_background = 0x7f080613;
  public static final int tab_background_selected = 0x7f080614;
  public static final int tab_background_unselected = 0x7f080615;
  public static final int tab_cards_indicator = 0x7f080616;
  public static final int tab_guidelines_premium = 0x7f080617;
  public static final int tab_indicator_card_default = 0x7f080618;
  public static final int tab_indicator_card_selected = 0x7f080619;
  public static final int tab_indicator_default = 0x7f08061a;
  public static final int tab_indicator_guidelines_default = 0x7f08061b;
  public static final int tab_indicator_guidelines_selected = 0x7f08061c;
  public static final int tab_indicator_premium_default = 0x7f08061d;
  public static final int tab_indicator_premium_selected = 0x7f08061e;
  public static final int tab_indicator_selected = 0x7f08061f;
  public static final int tab_layout_guide = 0x7f080620;
  public static final int tab_layout_indicator_default_state = 0x7f080621;
  public static final int tab_selector = 0x7f080622;
  public static final int tab_selector_color = 0x7f080623;
  public static final int tab_selector_guidelines = 0x7f080624;
  public static final int tag_common_solid = 0x7f080625;
  public static final int tag_not_common_home_solid = 0x7f080626;
  public static final int tag_not_common_solid = 0x7f080627;
  public static final int test = 0x7f080628;
  public static final int test_custom_background = 0x7f080629;
  public static final int test_level_drawable = 0x7f08062a;
  public static final int text_color_gradient = 0x7f08062b;
  public static final int text_handle = 0x7f08062c;
  public static final int third_page_first_nude = 0x7f08062d;
  public static final int third_page_second_beach = 0x7f08062e;
  /**
   * Entry 0x62f (1583). first_ring, second_ring and third_ring are at 503, 1538 and 1583, so
   * nothing about one ring's ID predicts another's.
   */
  public static final int third_ring = 0x7f08062f;
  public static final int timer_close_background = 0x7f080630;
  /**
   * The pink and purple angle names are adjacent, 0x631 and 0x632 ("pin" < "pur"). The dark and
   * light frame names follow at 0x633 and 0x634.
   */
  public static final int tooltip_angle_pink = 0x7f080631;
  public static final int tooltip_angle_purple = 0x7f080632;
  public static final int tooltip_frame_dark = 0x7f080633;
  public static final int tooltip_frame_light = 0x7f080634;
  public static final int transparent_background_tint = 0x7f080635;
  public static final int transparent_button_rounded_32dp = 0x7f080636;
  public static final int trophy_png = 0x7f080637;
  /**
   * Starts the ucrop_ run at 0x638 (1592). It ends at ucrop_wrapper_controls_shape, 0x64a (1610),
   * for 19 fields. Each selected/unselected pair in it is adjacent, with the plain name first.
   */
  public static final int ucrop_crop = 0x7f080638;
  public static final int ucrop_ic_angle = 0x7f080639;
  public static final int ucrop_ic_crop = 0x7f08063a;
  public static final int ucrop_ic_crop_unselected = 0x7f08063b;
  public static final int ucrop_ic_cross = 0x7f08063c;
  public static final int ucrop_ic_done = 0x7f08063d;
  public static final int ucrop_ic_next = 0x7f08063e;
  public static final int ucrop_ic_reset = 0x7f08063f;
  public static final int ucrop_ic_rotate = 0x7f080640;
  public static final int ucrop_ic_rotate_unselected = 0x7f080641;
  public static final int ucrop_ic_scale = 0x7f080642;
  public static final int ucrop_ic_scale_unselected = 0x7f080643;
  /**
   * ucrop_rotate (0x644) and ucrop_scale (0x645) are separate IDs from ucrop_ic_rotate (0x640) and
   * ucrop_ic_scale (0x642), despite the shared words.
   */
  public static final int ucrop_rotate = 0x7f080644;
  public static final int ucrop_scale = 0x7f080645;
  public static final int ucrop_shadow_upside = 0x7f080646;
  public static final int ucrop_vector_ic_crop = 0x7f080647;
  public static final int ucrop_vector_loader = 0x7f080648;
  public static final int ucrop_vector_loader_animated = 0x7f080649;
  public static final int ucrop_wrapper_controls_shape = 0x7f08064a;
  public static final int undo_png = 0x7f08064b;
  public static final int unhide_profile_boost = 0x7f08064c;
  public static final int upload_more_images_female = 0x7f08064d;
  public static final int upload_more_images_male = 0x7f08064e;
  public static final int user_profile_background = 0x7f08064f;
  public static final int verification_1 = 0x7f080650;
  public static final int verified_profile_badge = 0x7f080651;
  public static final int verify_account_boost = 0x7f080652;
  /**
   * The welcome_image_ names are in spelling order, not page order: fifth 0x653, first 0x654,
   * fourth 0x655, second 0x656, sixth 0x657, third 0x658. Code that steps through them by adding
   * one to an ID gets that spelling order.
   */
  public static final int welcome_image_fifth = 0x7f080653;
  public static final int welcome_image_first = 0x7f080654;
  public static final int welcome_image_fourth = 0x7f080655;
  public static final int welcome_image_second = 0x7f080656;
  public static final int welcome_image_sixth = 0x7f080657;
  public static final int welcome_image_third = 0x7f080658;
  /**
   * The highest entry in this class: 0x659, which is 1625, and 2131232345 as a decimal int. All
   * values here lie between 2131230770 and that number. Every one stays positive in a signed int,
   * because the top byte 0x7f is below 0x80.
   */
  public static final int wifi_illustration = 0x7f080659;
}
