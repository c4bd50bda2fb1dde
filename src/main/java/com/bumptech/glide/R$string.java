/*
 * Maps 29 string names to fixed int identifiers through static final fields of a class that cannot
 * be instantiated. Callers read a field to get the number for a name. The static block sets every
 * value once, at class initialization, and nothing changes them afterwards.
 */
package com.bumptech.glide;

/**
 * Final with only a private constructor, so it is used purely through its static fields.
 */
public final class R$string {

    /**
     * Like every field here, this is a blank final and not a constant expression. Its value is
     * assigned in the static block and read from this class whenever other code uses it.
     */
    public static final int abc_action_bar_home_description;

    public static final int abc_action_bar_up_description;

    public static final int abc_action_menu_overflow_description;

    public static final int abc_action_mode_done;

    public static final int abc_activity_chooser_view_see_all;

    public static final int abc_activitychooserview_choose_application;

    public static final int abc_capital_off;

    public static final int abc_capital_on;

    public static final int abc_menu_alt_shortcut_label;

    public static final int abc_menu_ctrl_shortcut_label;

    public static final int abc_menu_delete_shortcut_label;

    public static final int abc_menu_enter_shortcut_label;

    public static final int abc_menu_function_shortcut_label;

    public static final int abc_menu_meta_shortcut_label;

    public static final int abc_menu_shift_shortcut_label;

    public static final int abc_menu_space_shortcut_label;

    public static final int abc_menu_sym_shortcut_label;

    public static final int abc_prepend_shortcut_label;

    public static final int abc_search_hint;

    public static final int abc_searchview_description_clear;

    public static final int abc_searchview_description_query;

    public static final int abc_searchview_description_search;

    public static final int abc_searchview_description_submit;

    public static final int abc_searchview_description_voice;

    public static final int abc_shareactionprovider_share_with;

    public static final int abc_shareactionprovider_share_with_application;

    public static final int abc_toolbar_collapse_description;

    public static final int search_menu_title;

    public static final int status_bar_notification_info_overflow;

    /**
     * Blocks instantiation from other classes.
     */
    private R$string() {
    }

    static {
        // The 27 abc_ names run in declaration order from 2131755012 to 2131755038, each one more
        // than the previous.
        abc_action_bar_home_description = 2131755012;
        abc_action_bar_up_description = 2131755013;
        abc_action_menu_overflow_description = 2131755014;
        abc_action_mode_done = 2131755015;
        abc_activity_chooser_view_see_all = 2131755016;
        abc_activitychooserview_choose_application = 2131755017;
        abc_capital_off = 2131755018;
        abc_capital_on = 2131755019;
        abc_menu_alt_shortcut_label = 2131755020;
        abc_menu_ctrl_shortcut_label = 2131755021;
        abc_menu_delete_shortcut_label = 2131755022;
        abc_menu_enter_shortcut_label = 2131755023;
        abc_menu_function_shortcut_label = 2131755024;
        abc_menu_meta_shortcut_label = 2131755025;
        abc_menu_shift_shortcut_label = 2131755026;
        abc_menu_space_shortcut_label = 2131755027;
        abc_menu_sym_shortcut_label = 2131755028;
        abc_prepend_shortcut_label = 2131755029;
        abc_search_hint = 2131755030;
        abc_searchview_description_clear = 2131755031;
        abc_searchview_description_query = 2131755032;
        abc_searchview_description_search = 2131755033;
        abc_searchview_description_submit = 2131755034;
        abc_searchview_description_voice = 2131755035;
        abc_shareactionprovider_share_with = 2131755036;
        abc_shareactionprovider_share_with_application = 2131755037;
        abc_toolbar_collapse_description = 2131755038;
        // search_menu_title jumps to 2131755172, which is 134 past
        // abc_toolbar_collapse_description, and status_bar_notification_info_overflow follows at
        // 2131755173. The values are unique but do not form a single contiguous run.
        search_menu_title = 2131755172;
        status_bar_notification_info_overflow = 2131755173;
    }
}
