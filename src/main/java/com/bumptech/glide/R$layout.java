/*
 * Holds a fixed table of int identifiers, one for each layout name, as static fields of a class
 * that cannot be instantiated. Other code reads a field such as abc_tooltip to get the number for
 * that name. All 39 fields are assigned once, in the single static block, when the class is
 * initialized, and nothing here changes them afterwards.
 */
package com.bumptech.glide;

/**
 * Declared final with only a private constructor, so it serves purely as a holder for static
 * fields and can never be an object or a base class.
 */
public final class R$layout {

    /**
     * Each field is final but has no initializer, so it is not a compile-time constant. Java
     * requires the static block below to assign it exactly once, and other classes read the value
     * from this class at run time instead of copying the number in when they are compiled.
     */
    public static final int abc_action_bar_title_item;

    public static final int abc_action_bar_up_container;

    public static final int abc_action_menu_item_layout;

    public static final int abc_action_menu_layout;

    public static final int abc_action_mode_bar;

    public static final int abc_action_mode_close_item_material;

    public static final int abc_activity_chooser_view;

    public static final int abc_activity_chooser_view_list_item;

    public static final int abc_alert_dialog_button_bar_material;

    public static final int abc_alert_dialog_material;

    public static final int abc_alert_dialog_title_material;

    public static final int abc_cascading_menu_item_layout;

    public static final int abc_dialog_title_material;

    public static final int abc_expanded_menu_layout;

    public static final int abc_list_menu_item_checkbox;

    public static final int abc_list_menu_item_icon;

    public static final int abc_list_menu_item_layout;

    public static final int abc_list_menu_item_radio;

    public static final int abc_popup_menu_header_item_layout;

    public static final int abc_popup_menu_item_layout;

    public static final int abc_screen_content_include;

    public static final int abc_screen_simple;

    public static final int abc_screen_simple_overlay_action_mode;

    public static final int abc_screen_toolbar;

    public static final int abc_search_dropdown_item_icons_2line;

    public static final int abc_search_view;

    public static final int abc_select_dialog_material;

    public static final int abc_tooltip;

    public static final int custom_dialog;

    public static final int notification_action;

    public static final int notification_action_tombstone;

    public static final int notification_template_custom_big;

    public static final int notification_template_icon_group;

    public static final int notification_template_part_chronometer;

    public static final int notification_template_part_time;

    public static final int select_dialog_item_material;

    public static final int select_dialog_multichoice_material;

    public static final int select_dialog_singlechoice_material;

    public static final int support_simple_spinner_dropdown_item;

    /**
     * Private and empty, so no instance can be created from outside the class.
     */
    private R$layout() {
    }

    static {
        // Runs once, when the class is initialized. The abc_ entries take consecutive values from
        // 2131427345 through 2131427372, one per line in declaration order, each exactly one more
        // than the line before.
        abc_action_bar_title_item = 2131427345;
        abc_action_bar_up_container = 2131427346;
        abc_action_menu_item_layout = 2131427347;
        abc_action_menu_layout = 2131427348;
        abc_action_mode_bar = 2131427349;
        abc_action_mode_close_item_material = 2131427350;
        abc_activity_chooser_view = 2131427351;
        abc_activity_chooser_view_list_item = 2131427352;
        abc_alert_dialog_button_bar_material = 2131427353;
        abc_alert_dialog_material = 2131427354;
        abc_alert_dialog_title_material = 2131427355;
        abc_cascading_menu_item_layout = 2131427356;
        abc_dialog_title_material = 2131427357;
        abc_expanded_menu_layout = 2131427358;
        abc_list_menu_item_checkbox = 2131427359;
        abc_list_menu_item_icon = 2131427360;
        abc_list_menu_item_layout = 2131427361;
        abc_list_menu_item_radio = 2131427362;
        abc_popup_menu_header_item_layout = 2131427363;
        abc_popup_menu_item_layout = 2131427364;
        abc_screen_content_include = 2131427365;
        abc_screen_simple = 2131427366;
        abc_screen_simple_overlay_action_mode = 2131427367;
        abc_screen_toolbar = 2131427368;
        abc_search_dropdown_item_icons_2line = 2131427369;
        abc_search_view = 2131427370;
        abc_select_dialog_material = 2131427371;
        abc_tooltip = 2131427372;
        // From here the values skip ahead: custom_dialog is 2131427401, which is 29 above
        // abc_tooltip's 2131427372. The numbers are unique but do not form one contiguous run
        // across the whole table.
        custom_dialog = 2131427401;
        notification_action = 2131427533;
        notification_action_tombstone = 2131427534;
        // notification_template_custom_big is 7 past notification_action_tombstone (2131427534 to
        // 2131427541). A lookup must use the field itself, never arithmetic on a neighbouring
        // value.
        notification_template_custom_big = 2131427541;
        notification_template_icon_group = 2131427542;
        notification_template_part_chronometer = 2131427546;
        notification_template_part_time = 2131427547;
        select_dialog_item_material = 2131427557;
        select_dialog_multichoice_material = 2131427558;
        select_dialog_singlechoice_material = 2131427559;
        // support_simple_spinner_dropdown_item, at 2131427561, is the largest value in the table
        // and sits two past select_dialog_singlechoice_material.
        support_simple_spinner_dropdown_item = 2131427561;
    }
}
