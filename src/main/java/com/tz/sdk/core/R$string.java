/*
 * Maps string names to fixed int identifiers held as public static final constants, with no state
 * or behavior. Values rise strictly in declaration order from 2131689472 to 2131689639:
 * consecutive within each run, with gaps between groups. Each field is a compile-time constant, so
 * Java copies its value into every class compiled against it, and a changed number reaches callers
 * only after they are recompiled.
 */
package com.tz.sdk.core;

/** 定义字符串常量. */
public final class R$string {
  /**
   * First of 39 abc_ ids that run without a gap from 2131689472 through 2131689510, each one
   * higher than the field before.
   */
  public static final int abc_action_bar_home_description = 2131689472;

  public static final int abc_action_bar_up_description = 2131689473;

  public static final int abc_action_menu_overflow_description = 2131689474;

  public static final int abc_action_mode_done = 2131689475;

  public static final int abc_activity_chooser_view_see_all = 2131689476;

  public static final int abc_activitychooserview_choose_application = 2131689477;

  public static final int abc_capital_off = 2131689478;

  public static final int abc_capital_on = 2131689479;

  public static final int abc_font_family_body_1_material = 2131689480;

  public static final int abc_font_family_body_2_material = 2131689481;

  public static final int abc_font_family_button_material = 2131689482;

  public static final int abc_font_family_caption_material = 2131689483;

  public static final int abc_font_family_display_1_material = 2131689484;

  public static final int abc_font_family_display_2_material = 2131689485;

  public static final int abc_font_family_display_3_material = 2131689486;

  public static final int abc_font_family_display_4_material = 2131689487;

  public static final int abc_font_family_headline_material = 2131689488;

  public static final int abc_font_family_menu_material = 2131689489;

  public static final int abc_font_family_subhead_material = 2131689490;

  public static final int abc_font_family_title_material = 2131689491;

  public static final int abc_menu_alt_shortcut_label = 2131689492;

  public static final int abc_menu_ctrl_shortcut_label = 2131689493;

  public static final int abc_menu_delete_shortcut_label = 2131689494;

  public static final int abc_menu_enter_shortcut_label = 2131689495;

  public static final int abc_menu_function_shortcut_label = 2131689496;

  public static final int abc_menu_meta_shortcut_label = 2131689497;

  public static final int abc_menu_shift_shortcut_label = 2131689498;

  public static final int abc_menu_space_shortcut_label = 2131689499;

  public static final int abc_menu_sym_shortcut_label = 2131689500;

  public static final int abc_prepend_shortcut_label = 2131689501;

  public static final int abc_search_hint = 2131689502;

  public static final int abc_searchview_description_clear = 2131689503;

  public static final int abc_searchview_description_query = 2131689504;

  public static final int abc_searchview_description_search = 2131689505;

  public static final int abc_searchview_description_submit = 2131689506;

  public static final int abc_searchview_description_voice = 2131689507;

  public static final int abc_shareactionprovider_share_with = 2131689508;

  public static final int abc_shareactionprovider_share_with_application = 2131689509;

  public static final int abc_toolbar_collapse_description = 2131689510;

  /**
   * The ad_ error ids carry straight on from the abc_ run at 2131689511 and step by one up to
   * ad_size_illegal at 2131689519.
   */
  public static final int ad_container_null = 2131689511;

  public static final int ad_container_with_one_child = 2131689512;

  public static final int ad_count_illegal = 2131689513;

  public static final int ad_data_error = 2131689514;

  public static final int ad_data_null = 2131689515;

  public static final int ad_engine_not_started = 2131689516;

  public static final int ad_module_not_found = 2131689517;

  public static final int ad_no_permissions = 2131689518;

  public static final int ad_size_illegal = 2131689519;

  /**
   * Skips 2131689520, so this id is two above ad_size_illegal; no constant here holds the skipped
   * value.
   */
  public static final int ad_type_undefined = 2131689521;

  /**
   * The four engine_ state ids jump to a new run, 2131689561 through 2131689564.
   */
  public static final int engine_failed = 2131689561;

  public static final int engine_idle = 2131689562;

  public static final int engine_started = 2131689563;

  public static final int engine_starting = 2131689564;

  /**
   * The module_ ids run 2131689583 to 2131689585, and the reporter_ group below repeats the same
   * failed, not-found and ok trio at 2131689632 to 2131689634.
   */
  public static final int module_init_failed = 2131689583;

  public static final int module_not_found = 2131689584;

  public static final int module_ok = 2131689585;

  public static final int reporter_init_failed = 2131689632;

  public static final int reporter_not_found = 2131689633;

  public static final int reporter_ok = 2131689634;

  /**
   * These last two ids, 2131689638 and 2131689639, are the highest values in the table.
   */
  public static final int search_menu_title = 2131689638;

  public static final int status_bar_notification_info_overflow = 2131689639;

  /**
   * The private constructor keeps this class a constant holder that cannot be instantiated, and
   * final blocks subclassing.
   */
  private R$string() {}
}
