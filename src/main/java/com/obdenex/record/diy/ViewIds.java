/*
 * Copies a set of layout view ids from the generated R.id class into public static int constants.
 * Each constant has the same name as its R.id entry, so callers can reach these ids through this
 * class instead of R.
 */
package com.obdenex.record.diy;

/**
 * View ids that the screens from other versions look up through their view caches.
 */
public final class ViewIds {
    public static final int agree = R.id.agree;
    public static final int agreementLayout = R.id.agreementLayout;
    public static final int banner_container = R.id.banner_container;
    public static final int btn_calculate = R.id.btn_calculate;
    public static final int btn_submit = R.id.btn_submit;
    public static final int emptyView = R.id.emptyView;
    public static final int et_account = R.id.et_account;
    public static final int et_nc = R.id.et_nc;
    public static final int et_password = R.id.et_password;
    public static final int iv_vip = R.id.iv_vip;
    public static final int loginButton = R.id.loginButton;
    public static final int passwordOp = R.id.passwordOp;
    public static final int privacyLink = R.id.privacyLink;
    public static final int recyclerPickerMedia = R.id.recyclerPickerMedia;
    public static final int recycler_mine = R.id.recycler_mine;
    /**
     * topBar and top_bar are two separate R.id entries, and each constant copies its own id.
     */
    public static final int topBar = R.id.topBar;
    public static final int top_bar = R.id.top_bar;
    public static final int tv_day = R.id.tv_day;
    public static final int tv_mouth = R.id.tv_mouth;
    public static final int tv_personal = R.id.tv_personal;
    public static final int tv_year = R.id.tv_year;
    public static final int userAgreementLink = R.id.userAgreementLink;
}
