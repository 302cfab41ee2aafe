/*
 * Holds integer identifiers for string resources as compile-time constants, one public static
 * final int per string, so other code can name a string by field instead of by raw number. The
 * values are consecutive, starting at 0x7f0b0000 and rising by one per field in alphabetical order
 * of the field names. Because each field is a constant expression, code that reads it has the
 * number inlined at compile time, so a changed value only reaches that code after it is
 * recompiled.
 */
package com.elsanor.gaussblurjar;

/**
 * Final and holding only static fields, so it acts as a namespace of constants and cannot be
 * subclassed.
 */
public final class R$string {
  /**
   * Lowest value in the block; every later field is one more than the field before it, so the last
   * is this value plus 33 and the block holds 34 IDs.
   */
  public static final int abc_action_bar_home_description = 0x7f0b0000;

  public static final int abc_action_bar_home_description_format = 0x7f0b0001;

  public static final int abc_action_bar_home_subtitle_description_format = 0x7f0b0002;

  public static final int abc_action_bar_up_description = 0x7f0b0003;

  public static final int abc_action_menu_overflow_description = 0x7f0b0004;

  public static final int abc_action_mode_done = 0x7f0b0005;

  public static final int abc_activity_chooser_view_see_all = 0x7f0b0006;

  public static final int abc_activitychooserview_choose_application = 0x7f0b0007;

  public static final int abc_capital_off = 0x7f0b0008;

  public static final int abc_capital_on = 0x7f0b0009;

  public static final int abc_font_family_body_1_material = 0x7f0b000a;

  public static final int abc_font_family_body_2_material = 0x7f0b000b;

  public static final int abc_font_family_button_material = 0x7f0b000c;

  public static final int abc_font_family_caption_material = 0x7f0b000d;

  public static final int abc_font_family_display_1_material = 0x7f0b000e;

  public static final int abc_font_family_display_2_material = 0x7f0b000f;

  public static final int abc_font_family_display_3_material = 0x7f0b0010;

  public static final int abc_font_family_display_4_material = 0x7f0b0011;

  public static final int abc_font_family_headline_material = 0x7f0b0012;

  public static final int abc_font_family_menu_material = 0x7f0b0013;

  public static final int abc_font_family_subhead_material = 0x7f0b0014;

  public static final int abc_font_family_title_material = 0x7f0b0015;

  public static final int abc_search_hint = 0x7f0b0016;

  public static final int abc_searchview_description_clear = 0x7f0b0017;

  public static final int abc_searchview_description_query = 0x7f0b0018;

  public static final int abc_searchview_description_search = 0x7f0b0019;

  public static final int abc_searchview_description_submit = 0x7f0b001a;

  public static final int abc_searchview_description_voice = 0x7f0b001b;

  public static final int abc_shareactionprovider_share_with = 0x7f0b001c;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0b001d;

  public static final int abc_toolbar_collapse_description = 0x7f0b001e;

  /**
   * 0x7f0b001f is 31 above the first value, matching its place as the 32nd field in name order.
   */
  public static final int app_name = 0x7f0b001f;

  public static final int search_menu_title = 0x7f0b0020;

  /**
   * Highest value in the block; no two fields share a value, so each number picks out exactly one
   * string.
   */
  public static final int status_bar_notification_info_overflow = 0x7f0b0021;
}
