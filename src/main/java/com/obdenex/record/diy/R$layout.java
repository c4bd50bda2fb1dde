/*
 * Holds integer resource IDs for the layouts listed here, one public static final int per layout,
 * each named after its layout resource. Every value shares the 0x7f package byte and the 0x0b type
 * byte. The low 16 bits count up by one from 0 in the sorted order of the names, so the table is a
 * dense index with no gaps. Nothing here runs and no state changes: callers only read the
 * constants. Each field is a compile-time constant, so the Java compiler copies its value into
 * every class that reads it, and it can be used as a switch case label.
 */
package com.obdenex.record.diy;

/**
 * Final, with only a private constructor, so the class cannot be instantiated or extended and
 * serves only as a namespace. Code reads the IDs as static fields, for example
 * R$layout.activity_main, which yields 0x7f0b0037, decimal entry 55.
 */
public final class R$layout {
    /**
     * Entry 0 of the layout type: 0x7f0b0000 splits into package byte 0x7f, type byte 0x0b and
     * 16-bit entry index 0x0000. Names starting with an underscore come first because '_' (0x5F)
     * sorts before every lowercase letter, so the _xpopup_ names fill entries 0 through 16.
     */
    public static final int _xpopup_adapter_text=0x7f0b0000;
    public static final int _xpopup_adapter_text_match=0x7f0b0001;
    public static final int _xpopup_attach_impl_list=0x7f0b0002;
    public static final int _xpopup_attach_popup_view=0x7f0b0003;
    public static final int _xpopup_bottom_impl_list=0x7f0b0004;
    public static final int _xpopup_bottom_popup_view=0x7f0b0005;
    public static final int _xpopup_bubble_attach_popup_view=0x7f0b0006;
    public static final int _xpopup_center_impl_confirm=0x7f0b0007;
    public static final int _xpopup_center_impl_list=0x7f0b0008;
    public static final int _xpopup_center_impl_loading=0x7f0b0009;
    /**
     * _xpopup_center_impl_loading sits just before this name because the two first differ at 'i'
     * versus 'p'. The ID rises by exactly one, from 0x7f0b0009 to 0x7f0b000a.
     */
    public static final int _xpopup_center_popup_view=0x7f0b000a;
    public static final int _xpopup_divider=0x7f0b000b;
    public static final int _xpopup_drawer_popup_view=0x7f0b000c;
    public static final int _xpopup_fullscreen_popup_view=0x7f0b000d;
    public static final int _xpopup_image_viewer_popup_view=0x7f0b000e;
    public static final int _xpopup_partshadow_popup_view=0x7f0b000f;
    public static final int _xpopup_position_popup_view=0x7f0b0010;
    /**
     * The abc_ names start at entry 0x11, decimal 17, right after _xpopup_position_popup_view at
     * 0x10. Because every neighbour differs by exactly one, adding or removing a name anywhere
     * renumbers every name after it. Stored copies of these numbers then go stale.
     */
    public static final int abc_action_bar_title_item=0x7f0b0011;
    public static final int abc_action_bar_up_container=0x7f0b0012;
    public static final int abc_action_menu_item_layout=0x7f0b0013;
    public static final int abc_action_menu_layout=0x7f0b0014;
    public static final int abc_action_mode_bar=0x7f0b0015;
    public static final int abc_action_mode_close_item_material=0x7f0b0016;
    public static final int abc_activity_chooser_view=0x7f0b0017;
    public static final int abc_activity_chooser_view_list_item=0x7f0b0018;
    public static final int abc_alert_dialog_button_bar_material=0x7f0b0019;
    public static final int abc_alert_dialog_material=0x7f0b001a;
    public static final int abc_alert_dialog_title_material=0x7f0b001b;
    public static final int abc_cascading_menu_item_layout=0x7f0b001c;
    public static final int abc_dialog_title_material=0x7f0b001d;
    public static final int abc_expanded_menu_layout=0x7f0b001e;
    /**
     * The four abc_list_menu_item_ variants follow plain character order (checkbox, icon, layout,
     * radio), giving the consecutive IDs 0x1f through 0x22.
     */
    public static final int abc_list_menu_item_checkbox=0x7f0b001f;
    public static final int abc_list_menu_item_icon=0x7f0b0020;
    public static final int abc_list_menu_item_layout=0x7f0b0021;
    public static final int abc_list_menu_item_radio=0x7f0b0022;
    public static final int abc_popup_menu_header_item_layout=0x7f0b0023;
    public static final int abc_popup_menu_item_layout=0x7f0b0024;
    public static final int abc_screen_content_include=0x7f0b0025;
    public static final int abc_screen_simple=0x7f0b0026;
    public static final int abc_screen_simple_overlay_action_mode=0x7f0b0027;
    public static final int abc_screen_toolbar=0x7f0b0028;
    public static final int abc_search_dropdown_item_icons_2line=0x7f0b0029;
    public static final int abc_search_view=0x7f0b002a;
    public static final int abc_select_dialog_material=0x7f0b002b;
    public static final int abc_tooltip=0x7f0b002c;
    /**
     * The activity_ names run from 0x2d (45) to activity_wan at 0x47 (71), which is 27 names. Each
     * is a key that Android resource lookup maps to the layout resource of the same name.
     */
    public static final int activity_about_us=0x7f0b002d;
    public static final int activity_add_record=0x7f0b002e;
    public static final int activity_chats=0x7f0b002f;
    public static final int activity_detail=0x7f0b0030;
    public static final int activity_edit_quit=0x7f0b0031;
    public static final int activity_hist=0x7f0b0032;
    public static final int activity_info=0x7f0b0033;
    public static final int activity_jcxx=0x7f0b0034;
    public static final int activity_launcher=0x7f0b0035;
    public static final int activity_lc=0x7f0b0036;
    public static final int activity_main=0x7f0b0037;
    public static final int activity_online_server=0x7f0b0038;
    public static final int activity_photoviewer=0x7f0b0039;
    public static final int activity_piechart=0x7f0b003a;
    public static final int activity_privacy=0x7f0b003b;
    public static final int activity_quit=0x7f0b003c;
    public static final int activity_retention_dialog=0x7f0b003d;
    public static final int activity_setting=0x7f0b003e;
    public static final int activity_show_detail=0x7f0b003f;
    public static final int activity_sm=0x7f0b0040;
    public static final int activity_smoking=0x7f0b0041;
    public static final int activity_start=0x7f0b0042;
    public static final int activity_tongji=0x7f0b0043;
    public static final int activity_user_info_collect=0x7f0b0044;
    public static final int activity_vip_center=0x7f0b0045;
    public static final int activity_vip_pay=0x7f0b0046;
    public static final int activity_wan=0x7f0b0047;
    /**
     * The only name starting with b takes a single index, 0x48 (72), and the custom_dialog entry
     * after it takes 0x49 (73).
     */
    public static final int brvah_quick_view_load_more=0x7f0b0048;
    public static final int custom_dialog=0x7f0b0049;
    /**
     * The design_ names span 0x4a (74) through 0x58 (88), which is 15 names ending with
     * design_text_input_start_icon.
     */
    public static final int design_bottom_navigation_item=0x7f0b004a;
    public static final int design_bottom_sheet_dialog=0x7f0b004b;
    public static final int design_layout_snackbar=0x7f0b004c;
    public static final int design_layout_snackbar_include=0x7f0b004d;
    public static final int design_layout_tab_icon=0x7f0b004e;
    public static final int design_layout_tab_text=0x7f0b004f;
    public static final int design_menu_item_action_area=0x7f0b0050;
    public static final int design_navigation_item=0x7f0b0051;
    public static final int design_navigation_item_header=0x7f0b0052;
    public static final int design_navigation_item_separator=0x7f0b0053;
    public static final int design_navigation_item_subheader=0x7f0b0054;
    public static final int design_navigation_menu=0x7f0b0055;
    public static final int design_navigation_menu_item=0x7f0b0056;
    public static final int design_text_input_end_icon=0x7f0b0057;
    public static final int design_text_input_start_icon=0x7f0b0058;
    /**
     * The dialog_ names run from 0x59 (89) to dialog_zzvip_item at 0x64 (100), 12 names in
     * character order.
     */
    public static final int dialog_activity_tips=0x7f0b0059;
    public static final int dialog_buy_tips=0x7f0b005a;
    public static final int dialog_common_tips=0x7f0b005b;
    public static final int dialog_date_type=0x7f0b005c;
    public static final int dialog_privacy=0x7f0b005d;
    /**
     * dialog_time_picker comes before dialog_time_picker2 because a name that is a prefix of
     * another sorts first. The item_mmr_child and item_mmr_child1 pair below follows the same
     * rule.
     */
    public static final int dialog_time_picker=0x7f0b005e;
    public static final int dialog_time_picker2=0x7f0b005f;
    public static final int dialog_tips=0x7f0b0060;
    public static final int dialog_vip_expire=0x7f0b0061;
    public static final int dialog_vip_item=0x7f0b0062;
    public static final int dialog_vip_tips1=0x7f0b0063;
    public static final int dialog_zzvip_item=0x7f0b0064;
    /**
     * The three fragment_ names take 0x65 to 0x67, and include_pickerview_topbar follows at 0x68
     * (104).
     */
    public static final int fragment_data=0x7f0b0065;
    public static final int fragment_info=0x7f0b0066;
    public static final int fragment_setting=0x7f0b0067;
    public static final int include_pickerview_topbar=0x7f0b0068;
    /**
     * The item_ names cover 0x69 (105) through item_vip_config at 0x76 (118), which is 14 names.
     */
    public static final int item_count=0x7f0b0069;
    public static final int item_empty=0x7f0b006a;
    public static final int item_hist=0x7f0b006b;
    public static final int item_idc=0x7f0b006c;
    public static final int item_info=0x7f0b006d;
    public static final int item_mmr=0x7f0b006e;
    public static final int item_mmr_child=0x7f0b006f;
    public static final int item_mmr_child1=0x7f0b0070;
    public static final int item_picture=0x7f0b0071;
    public static final int item_price_vip_center=0x7f0b0072;
    public static final int item_quit=0x7f0b0073;
    public static final int item_smk=0x7f0b0074;
    public static final int item_tab=0x7f0b0075;
    public static final int item_vip_config=0x7f0b0076;
    /**
     * The six jz_ names take 0x77 through 0x7c (119 to 124).
     */
    public static final int jz_dialog_brightness=0x7f0b0077;
    public static final int jz_dialog_progress=0x7f0b0078;
    public static final int jz_dialog_volume=0x7f0b0079;
    public static final int jz_layout_clarity=0x7f0b007a;
    public static final int jz_layout_clarity_item=0x7f0b007b;
    public static final int jz_layout_std=0x7f0b007c;
    /**
     * The seven layout_ names take 0x7d (125) through 0x83 (131). layout_basepickerview leads
     * because 'b' sorts before 't' in layout_tab.
     */
    public static final int layout_basepickerview=0x7f0b007d;
    public static final int layout_tab=0x7f0b007e;
    public static final int layout_tab_bottom=0x7f0b007f;
    public static final int layout_tab_left=0x7f0b0080;
    public static final int layout_tab_right=0x7f0b0081;
    public static final int layout_tab_segment=0x7f0b0082;
    public static final int layout_tab_top=0x7f0b0083;
    public static final int live_init_progress_dialog=0x7f0b0084;
    /**
     * The login_ names run from 0x85 (133) to login_mine at 0x95 (149), which is 17 names.
     * live_init_progress_dialog sits just before them at 0x84 because "li" sorts before "lo".
     */
    public static final int login_activity_change_password=0x7f0b0085;
    public static final int login_activity_h5_pay=0x7f0b0086;
    public static final int login_activity_login=0x7f0b0087;
    public static final int login_activity_login_code=0x7f0b0088;
    public static final int login_activity_login_index=0x7f0b0089;
    public static final int login_activity_login_password=0x7f0b008a;
    public static final int login_activity_register=0x7f0b008b;
    public static final int login_activity_userinfo=0x7f0b008c;
    public static final int login_activity_vip=0x7f0b008d;
    /**
     * login_activity_wechat_pay sorts before login_activity_wechatpay because '_' (0x5F) is lower
     * than 'p' (0x70), so the two get 0x8e and 0x8f.
     */
    public static final int login_activity_wechat_pay=0x7f0b008e;
    public static final int login_activity_wechatpay=0x7f0b008f;
    public static final int login_dialog_dislike=0x7f0b0090;
    public static final int login_dialog_pay_result=0x7f0b0091;
    public static final int login_dialog_vip=0x7f0b0092;
    public static final int login_dialog_wechat_pay=0x7f0b0093;
    public static final int login_item_mine=0x7f0b0094;
    public static final int login_mine=0x7f0b0095;
    /**
     * m3_ names come before material_ because the digit '3' (0x33) sorts below 'a' (0x61). The m3_
     * names take 0x96 (150) to 0x99 (153).
     */
    public static final int m3_alert_dialog=0x7f0b0096;
    public static final int m3_alert_dialog_actions=0x7f0b0097;
    public static final int m3_alert_dialog_title=0x7f0b0098;
    public static final int m3_auto_complete_simple_item=0x7f0b0099;
    public static final int material_chip_input_combo=0x7f0b009a;
    public static final int material_clock_display=0x7f0b009b;
    public static final int material_clock_display_divider=0x7f0b009c;
    public static final int material_clock_period_toggle=0x7f0b009d;
    /**
     * A name extended by a suffix follows its base name, so the _land variant gets 0x9e, one past
     * material_clock_period_toggle at 0x9d.
     */
    public static final int material_clock_period_toggle_land=0x7f0b009e;
    public static final int material_clockface_textview=0x7f0b009f;
    public static final int material_clockface_view=0x7f0b00a0;
    public static final int material_radial_view_group=0x7f0b00a1;
    public static final int material_textinput_timepicker=0x7f0b00a2;
    public static final int material_time_chip=0x7f0b00a3;
    public static final int material_time_input=0x7f0b00a4;
    public static final int material_timepicker=0x7f0b00a5;
    public static final int material_timepicker_dialog=0x7f0b00a6;
    public static final int material_timepicker_textinput_display=0x7f0b00a7;
    /**
     * The seven media_picker_ names take 0xa8 (168) through 0xae (174).
     */
    public static final int media_picker_activity=0x7f0b00a8;
    public static final int media_picker_item=0x7f0b00a9;
    public static final int media_picker_item_row=0x7f0b00aa;
    public static final int media_picker_loading_view=0x7f0b00ab;
    public static final int media_picker_popup_permission_description=0x7f0b00ac;
    public static final int media_picker_preview_image_activity=0x7f0b00ad;
    public static final int media_picker_preview_video_activity=0x7f0b00ae;
    /**
     * The mtrl_ names run from 0xaf (175) to mtrl_picker_text_input_date_range at 0xcc (204), 30
     * names, the largest block before the ykfsdk_ names.
     */
    public static final int mtrl_alert_dialog=0x7f0b00af;
    public static final int mtrl_alert_dialog_actions=0x7f0b00b0;
    public static final int mtrl_alert_dialog_title=0x7f0b00b1;
    public static final int mtrl_alert_select_dialog_item=0x7f0b00b2;
    public static final int mtrl_alert_select_dialog_multichoice=0x7f0b00b3;
    public static final int mtrl_alert_select_dialog_singlechoice=0x7f0b00b4;
    public static final int mtrl_auto_complete_simple_item=0x7f0b00b5;
    public static final int mtrl_calendar_day=0x7f0b00b6;
    public static final int mtrl_calendar_day_of_week=0x7f0b00b7;
    public static final int mtrl_calendar_days_of_week=0x7f0b00b8;
    public static final int mtrl_calendar_horizontal=0x7f0b00b9;
    public static final int mtrl_calendar_month=0x7f0b00ba;
    public static final int mtrl_calendar_month_labeled=0x7f0b00bb;
    public static final int mtrl_calendar_month_navigation=0x7f0b00bc;
    public static final int mtrl_calendar_months=0x7f0b00bd;
    public static final int mtrl_calendar_vertical=0x7f0b00be;
    public static final int mtrl_calendar_year=0x7f0b00bf;
    public static final int mtrl_layout_snackbar=0x7f0b00c0;
    public static final int mtrl_layout_snackbar_include=0x7f0b00c1;
    public static final int mtrl_navigation_rail_item=0x7f0b00c2;
    public static final int mtrl_picker_actions=0x7f0b00c3;
    public static final int mtrl_picker_dialog=0x7f0b00c4;
    public static final int mtrl_picker_fullscreen=0x7f0b00c5;
    public static final int mtrl_picker_header_dialog=0x7f0b00c6;
    public static final int mtrl_picker_header_fullscreen=0x7f0b00c7;
    public static final int mtrl_picker_header_selection_text=0x7f0b00c8;
    public static final int mtrl_picker_header_title_text=0x7f0b00c9;
    public static final int mtrl_picker_header_toggle=0x7f0b00ca;
    public static final int mtrl_picker_text_input_date=0x7f0b00cb;
    public static final int mtrl_picker_text_input_date_range=0x7f0b00cc;
    /**
     * The notification_ names cover 0xcd (205) through 0xdb (219), which is 15 names.
     */
    public static final int notification_action=0x7f0b00cd;
    public static final int notification_action_tombstone=0x7f0b00ce;
    public static final int notification_media_action=0x7f0b00cf;
    public static final int notification_media_cancel_action=0x7f0b00d0;
    public static final int notification_template_big_media=0x7f0b00d1;
    public static final int notification_template_big_media_custom=0x7f0b00d2;
    public static final int notification_template_big_media_narrow=0x7f0b00d3;
    public static final int notification_template_big_media_narrow_custom=0x7f0b00d4;
    public static final int notification_template_custom_big=0x7f0b00d5;
    public static final int notification_template_icon_group=0x7f0b00d6;
    public static final int notification_template_lines_media=0x7f0b00d7;
    public static final int notification_template_media=0x7f0b00d8;
    public static final int notification_template_media_custom=0x7f0b00d9;
    public static final int notification_template_part_chronometer=0x7f0b00da;
    public static final int notification_template_part_time=0x7f0b00db;
    /**
     * The two pickerview_ names take 0xdc and 0xdd, and the pop_ names follow at 0xde and 0xdf.
     */
    public static final int pickerview_options=0x7f0b00dc;
    public static final int pickerview_time=0x7f0b00dd;
    public static final int pop_delete_notice=0x7f0b00de;
    public static final int pop_quit_more=0x7f0b00df;
    public static final int progress_dialog=0x7f0b00e0;
    /**
     * The four qmui_ names take 0xe1 (225) through 0xe4 (228), after progress_dialog at 0xe0.
     */
    public static final int qmui_bottom_sheet_dialog=0x7f0b00e1;
    public static final int qmui_common_list_item=0x7f0b00e2;
    public static final int qmui_empty_view=0x7f0b00e3;
    public static final int qmui_group_list_section_layout=0x7f0b00e4;
    public static final int select_dialog_item_material=0x7f0b00e5;
    public static final int select_dialog_multichoice_material=0x7f0b00e6;
    public static final int select_dialog_singlechoice_material=0x7f0b00e7;
    public static final int splash_screen_view=0x7f0b00e8;
    public static final int support_simple_spinner_dropdown_item=0x7f0b00e9;
    /**
     * The test_ names run from 0xea (234) to 0xf4 (244), 11 names.
     */
    public static final int test_action_chip=0x7f0b00ea;
    public static final int test_chip_zero_corner_radius=0x7f0b00eb;
    public static final int test_design_checkbox=0x7f0b00ec;
    public static final int test_design_radiobutton=0x7f0b00ed;
    public static final int test_exposed_dropdown_menu=0x7f0b00ee;
    public static final int test_navigation_bar_item_layout=0x7f0b00ef;
    public static final int test_reflow_chipgroup=0x7f0b00f0;
    public static final int test_toolbar=0x7f0b00f1;
    public static final int test_toolbar_custom_background=0x7f0b00f2;
    public static final int test_toolbar_elevation=0x7f0b00f3;
    public static final int test_toolbar_surface=0x7f0b00f4;
    /**
     * text_view_ follows test_ because the names first differ at 's' versus 'x'. Its five names
     * take 0xf5 through 0xf9.
     */
    public static final int text_view_with_line_height_from_appearance=0x7f0b00f5;
    public static final int text_view_with_line_height_from_layout=0x7f0b00f6;
    public static final int text_view_with_line_height_from_style=0x7f0b00f7;
    public static final int text_view_with_theme_line_height=0x7f0b00f8;
    public static final int text_view_without_line_height=0x7f0b00f9;
    /**
     * The two tt_ names take 0xfa (250) and 0xfb (251), followed by utils_toast_view at 0xfc.
     */
    public static final int tt_adl_notification_layout=0x7f0b00fa;
    public static final int tt_install_notification_layout=0x7f0b00fb;
    public static final int utils_toast_view=0x7f0b00fc;
    public static final int view_toast=0x7f0b00fd;
    public static final int view_update_dialog_plentiful=0x7f0b00fe;
    /**
     * This is entry 0xff (255), the last index that fits in one byte. The next name gets 0x100
     * because the entry field is 16 bits wide, so counting past 255 carries within the low half
     * and leaves the type byte 0x0b untouched.
     */
    public static final int view_update_dialog_simple=0x7f0b00ff;
    /**
     * The eight yd_ names take 0x100 (256) through 0x107 (263).
     */
    public static final int yd_activity_protocol_detail=0x7f0b0100;
    public static final int yd_activity_quick_login=0x7f0b0101;
    public static final int yd_activity_quick_login_cm=0x7f0b0102;
    public static final int yd_dialog_privacy=0x7f0b0103;
    public static final int yd_layout_loading=0x7f0b0104;
    public static final int yd_quick_login_body=0x7f0b0105;
    public static final int yd_quick_login_navigation_bar=0x7f0b0106;
    public static final int yd_quick_login_privacy=0x7f0b0107;
    /**
     * The ykfsdk_ names run from 0x108 (264) to the end at 0x186 (390), 127 of the 391 names in
     * the table.
     */
    public static final int ykfsdk_act_web=0x7f0b0108;
    public static final int ykfsdk_activity_commonproblems=0x7f0b0109;
    public static final int ykfsdk_activity_detailproblems=0x7f0b010a;
    public static final int ykfsdk_activity_file_download=0x7f0b010b;
    public static final int ykfsdk_dialog_quickquit=0x7f0b010c;
    public static final int ykfsdk_dialog_timer_quit=0x7f0b010d;
    public static final int ykfsdk_include_pickerview_topbar=0x7f0b010e;
    public static final int ykfsdk_item_chat_tag_label=0x7f0b010f;
    public static final int ykfsdk_item_common_questions=0x7f0b0110;
    public static final int ykfsdk_item_detail_question=0x7f0b0111;
    public static final int ykfsdk_item_fast_btn=0x7f0b0112;
    public static final int ykfsdk_item_hint_view=0x7f0b0113;
    public static final int ykfsdk_item_logistics_progress=0x7f0b0114;
    public static final int ykfsdk_item_photoview=0x7f0b0115;
    public static final int ykfsdk_item_question_child=0x7f0b0116;
    public static final int ykfsdk_item_question_parent=0x7f0b0117;
    public static final int ykfsdk_item_shop_child=0x7f0b0118;
    public static final int ykfsdk_item_shop_group=0x7f0b0119;
    /**
     * The ykfsdk_kf_ subgroup starts here at 0x11a (282) and runs 71 names to 0x160 (352).
     */
    public static final int ykfsdk_kf_activity_chat=0x7f0b011a;
    public static final int ykfsdk_kf_activity_chat_incoming_video=0x7f0b011b;
    public static final int ykfsdk_kf_chat_row_break_tip_rx=0x7f0b011c;
    public static final int ykfsdk_kf_chat_row_card=0x7f0b011d;
    public static final int ykfsdk_kf_chat_row_file_rx=0x7f0b011e;
    public static final int ykfsdk_kf_chat_row_file_tx=0x7f0b011f;
    public static final int ykfsdk_kf_chat_row_fileisvideo_rx=0x7f0b0120;
    public static final int ykfsdk_kf_chat_row_fileisviedo_tx=0x7f0b0121;
    public static final int ykfsdk_kf_chat_row_iframe_rx=0x7f0b0122;
    public static final int ykfsdk_kf_chat_row_image_rx=0x7f0b0123;
    public static final int ykfsdk_kf_chat_row_image_tx=0x7f0b0124;
    public static final int ykfsdk_kf_chat_row_investigate_canlel_rx=0x7f0b0125;
    public static final int ykfsdk_kf_chat_row_investigate_success_tx=0x7f0b0126;
    public static final int ykfsdk_kf_chat_row_logistics_rx=0x7f0b0127;
    public static final int ykfsdk_kf_chat_row_logistics_tx=0x7f0b0128;
    public static final int ykfsdk_kf_chat_row_new_card_info_click_tx=0x7f0b0129;
    public static final int ykfsdk_kf_chat_row_newcard_info_tx=0x7f0b012a;
    public static final int ykfsdk_kf_chat_row_received_newcardinfo_rx=0x7f0b012b;
    public static final int ykfsdk_kf_chat_row_rich_rx=0x7f0b012c;
    public static final int ykfsdk_kf_chat_row_rich_tx=0x7f0b012d;
    public static final int ykfsdk_kf_chat_row_tabquestion_rx=0x7f0b012e;
    public static final int ykfsdk_kf_chat_row_text_attachment=0x7f0b012f;
    public static final int ykfsdk_kf_chat_row_text_quote_rx=0x7f0b0130;
    public static final int ykfsdk_kf_chat_row_text_rx=0x7f0b0131;
    public static final int ykfsdk_kf_chat_row_text_tx=0x7f0b0132;
    public static final int ykfsdk_kf_chat_row_unknown=0x7f0b0133;
    public static final int ykfsdk_kf_chat_row_video_rx=0x7f0b0134;
    public static final int ykfsdk_kf_chat_row_video_tx=0x7f0b0135;
    public static final int ykfsdk_kf_chat_row_voice_rx=0x7f0b0136;
    public static final int ykfsdk_kf_chat_row_voice_tx=0x7f0b0137;
    public static final int ykfsdk_kf_chat_row_xbot_form_rx=0x7f0b0138;
    public static final int ykfsdk_kf_chat_row_xbot_submit_tx=0x7f0b0139;
    public static final int ykfsdk_kf_chatlist_header=0x7f0b013a;
    public static final int ykfsdk_kf_dialog_common=0x7f0b013b;
    public static final int ykfsdk_kf_dialog_investigate=0x7f0b013c;
    public static final int ykfsdk_kf_dialog_loading=0x7f0b013d;
    public static final int ykfsdk_kf_dialog_offline=0x7f0b013e;
    public static final int ykfsdk_kf_dialog_recorder=0x7f0b013f;
    public static final int ykfsdk_kf_field_file_uploading=0x7f0b0140;
    public static final int ykfsdk_kf_head_private_letter=0x7f0b0141;
    public static final int ykfsdk_kf_investigate_item=0x7f0b0142;
    public static final int ykfsdk_kf_investigate_list=0x7f0b0143;
    public static final int ykfsdk_kf_item_chataddress=0x7f0b0144;
    public static final int ykfsdk_kf_item_view_chatselect=0x7f0b0145;
    public static final int ykfsdk_kf_layout_basepickerview=0x7f0b0146;
    public static final int ykfsdk_kf_menu_item=0x7f0b0147;
    public static final int ykfsdk_kf_menu_list_item=0x7f0b0148;
    public static final int ykfsdk_kf_newpickerview_time=0x7f0b0149;
    public static final int ykfsdk_kf_offline_attachment=0x7f0b014a;
    public static final int ykfsdk_kf_offline_edittext=0x7f0b014b;
    public static final int ykfsdk_kf_pickerview_options=0x7f0b014c;
    public static final int ykfsdk_kf_pickerview_time=0x7f0b014d;
    public static final int ykfsdk_kf_pingjia_dialog=0x7f0b014e;
    public static final int ykfsdk_kf_popupwindow_menu=0x7f0b014f;
    public static final int ykfsdk_kf_question_item=0x7f0b0150;
    public static final int ykfsdk_kf_question_moreitem=0x7f0b0151;
    public static final int ykfsdk_kf_tabquestionfragment=0x7f0b0152;
    public static final int ykfsdk_kf_tag_view=0x7f0b0153;
    public static final int ykfsdk_kf_textview_flowlayout=0x7f0b0154;
    public static final int ykfsdk_kf_xbot_form_city=0x7f0b0155;
    public static final int ykfsdk_kf_xbot_form_date=0x7f0b0156;
    public static final int ykfsdk_kf_xbot_form_date_range=0x7f0b0157;
    public static final int ykfsdk_kf_xbot_form_file=0x7f0b0158;
    public static final int ykfsdk_kf_xbot_form_fileitem=0x7f0b0159;
    public static final int ykfsdk_kf_xbot_form_headnote=0x7f0b015a;
    public static final int ykfsdk_kf_xbot_form_mulitetext=0x7f0b015b;
    public static final int ykfsdk_kf_xbot_form_mulitselect=0x7f0b015c;
    public static final int ykfsdk_kf_xbot_form_singleselect=0x7f0b015d;
    public static final int ykfsdk_kf_xbot_form_singletext=0x7f0b015e;
    public static final int ykfsdk_kf_xbot_form_submit=0x7f0b015f;
    /**
     * ykfsdk_kf_xbotform_mulititem follows every ykfsdk_kf_xbot_form_ name because '_' (0x5F)
     * sorts before 'f' (0x66).
     */
    public static final int ykfsdk_kf_xbotform_mulititem=0x7f0b0160;
    /**
     * ykfsdk_lay_voice_to_text precedes the ykfsdk_layout_ names because '_' sorts before 'o', so
     * it takes 0x161 and they start at 0x162.
     */
    public static final int ykfsdk_lay_voice_to_text=0x7f0b0161;
    public static final int ykfsdk_layout_bottomsheet=0x7f0b0162;
    public static final int ykfsdk_layout_bottomsheet_progress=0x7f0b0163;
    public static final int ykfsdk_layout_bottomsheet_video_voice=0x7f0b0164;
    public static final int ykfsdk_layout_bottomtabquestion=0x7f0b0165;
    public static final int ykfsdk_layout_card_button_horizontal=0x7f0b0166;
    public static final int ykfsdk_layout_card_button_vertical=0x7f0b0167;
    public static final int ykfsdk_layout_changerobot_bottomsheet=0x7f0b0168;
    public static final int ykfsdk_layout_chat_withdraw=0x7f0b0169;
    public static final int ykfsdk_layout_common_bottomsheet=0x7f0b016a;
    public static final int ykfsdk_layout_header_common_problem=0x7f0b016b;
    public static final int ykfsdk_layout_image_preview=0x7f0b016c;
    public static final int ykfsdk_layout_item=0x7f0b016d;
    public static final int ykfsdk_layout_order_text=0x7f0b016e;
    public static final int ykfsdk_layout_question_bottomsheet=0x7f0b016f;
    public static final int ykfsdk_layout_refresh_footer=0x7f0b0170;
    public static final int ykfsdk_layout_video_big_empty=0x7f0b0171;
    public static final int ykfsdk_layout_video_small_empty=0x7f0b0172;
    public static final int ykfsdk_layout_xbot_formfragment=0x7f0b0173;
    public static final int ykfsdk_newinclude_pickerview_topbar=0x7f0b0174;
    public static final int ykfsdk_panel_add_layout=0x7f0b0175;
    public static final int ykfsdk_panel_emotion_layout=0x7f0b0176;
    public static final int ykfsdk_pop_actionsheet=0x7f0b0177;
    public static final int ykfsdk_popup_permission_tip=0x7f0b0178;
    public static final int ykfsdk_robot_item=0x7f0b0179;
    public static final int ykfsdk_row_fastbtn_recevied=0x7f0b017a;
    public static final int ykfsdk_tcp_exit_dialog=0x7f0b017b;
    public static final int ykfsdk_titlebar=0x7f0b017c;
    public static final int ykfsdk_useless_item_view=0x7f0b017d;
    public static final int ykfsdk_vh_emotion_item_layout=0x7f0b017e;
    public static final int ykfsdk_view_chat_dropdown=0x7f0b017f;
    /**
     * The ykfsdk_ykf_ names come after ykfsdk_view_chat_dropdown because 'y' sorts after 'v'. They
     * take 0x180 through 0x186.
     */
    public static final int ykfsdk_ykf_chatitem_time=0x7f0b0180;
    public static final int ykfsdk_ykf_enhance_tab_layout=0x7f0b0181;
    public static final int ykfsdk_ykf_numclicklay=0x7f0b0182;
    public static final int ykfsdk_ykf_read_unreadtext=0x7f0b0183;
    public static final int ykfsdk_ykf_tab_item_layout=0x7f0b0184;
    public static final int ykfsdk_ykf_textrx_video=0x7f0b0185;
    /**
     * Final entry, 0x186 = 390, so the table holds 391 layout IDs numbered 0 to 390. A new name
     * gets a slot matching its sort position, not necessarily the end.
     */
    public static final int ykfsdk_ykf_videoactivity=0x7f0b0186;

    /**
     * The only constructor, and private, so no code outside the class can create an instance. The
     * class has no instance state for one to hold anyway.
     */
    private R$layout() {}
}
