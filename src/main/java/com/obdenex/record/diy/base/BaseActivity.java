/*
 * Subclasses supply getLayoutId and override the empty hooks they need. The context and activity
 * aliases are set before anything else in onCreate. The status bar is made translucent before the
 * content view is set. At most one loading dialog and one tip dialog are held at a time, and each
 * new one dismisses its predecessor. onDestroy closes both dialogs, drops the EventBus
 * registration and unbinds the views before calling super.
 */
package com.obdenex.record.diy.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obdenex.record.diy.view.ProgressLoadingDialog;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of every screen: sets the layout from getLayoutId, binds ButterKnife views, then runs
 * initView / initViews / init / loadData. Holds the loading dialog, the top bar tips and the
 * EventBus registration (removed on destroy).
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The two context fields and the two activity fields all refer to this activity. They are set
     * at the start of onCreate.
     */
    protected Context mContext;
    protected AppCompatActivity mActivity;
    protected AppCompatActivity activity;
    protected Context context;

    private Unbinder unbinder;
    private ProgressLoadingDialog loadingDialog;
    private QMUITipDialog tipDialog;

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before any hook runs, so even beforeSetContentView can use them.
        mContext = context = this;
        mActivity = activity = this;
        beforeSetContentView();
        super.onCreate(savedInstanceState);
        if (isStatusBarEnabled()) QMUIStatusBarHelper.translucent(this);
        setContentView(getLayoutId());
        // Binding comes after setContentView so the views exist. Every hook that follows can use
        // the bound fields.
        unbinder = ButterKnife.bind(this);
        // The hooks run in this fixed order: initView, initViews, init, then loadData.
        initView();
        initViews();
        init();
        loadData();
    }

    /** Runs before super.onCreate and setContentView (e.g. to install the splash screen). */
    protected void beforeSetContentView() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void init() {
    }

    protected void loadData() {
    }

    /** True draws the content under a translucent status bar. */
    protected boolean isStatusBarEnabled() {
        return false;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected void registerEventBus() {
        // EventBus rejects a second registration of the same subscriber, so the check makes
        // repeated calls harmless.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    protected void handleBack() {
        finish();
    }

    protected void handleBackPressed() {
        handleBack();
    }

    @Override
    public void onBackPressed() {
        // Back goes from onBackPressed to handleBackPressed to handleBack and then finish. A
        // subclass can intercept at either hook.
        handleBackPressed();
    }

    protected void showLoading(String... message) {
        // Only the first message is used. With no argument, the default waiting text is shown.
        if (message.length > 0) showLoadingWithMessage(message[0]);
        else showLoadingDialog();
    }

    protected void showLoadingDialog() {
        showLoadingWithMessage("请稍后...");
    }

    protected void showLoadingWithMessage(String message) {
        // The previous dialog is closed first, so only one dialog is ever referenced and shown.
        dismissLoadingDialog();
        loadingDialog = new ProgressLoadingDialog(this, message, false);
        loadingDialog.show();
    }

    /** A loading dialog that back and outside touches cannot close. */
    protected void showNonCancelableLoading() {
        showLoadingDialog();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        // The reference is cleared even when the dialog was not showing.
        loadingDialog = null;
    }

    protected void showTip(View anchor, String message) {
        showTip(anchor, message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    protected void showNormalTip(View anchor, String message) {
        showTip(anchor, message, QMUITipDialog.Builder.ICON_TYPE_NOTHING);
    }

    protected void showErrorTip(View anchor, String message) {
        showTip(anchor, message, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    protected void showTopBarTip(View topBar, String message) {
        showTip(topBar, message, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    /** Shows the message in a tip dialog for 1.5 s; the anchor view times its dismissal. */
    private void showTip(View anchor, String message, int iconType) {
        // A new tip replaces the one still on screen.
        if (tipDialog != null) tipDialog.dismiss();
        final QMUITipDialog dialog = new QMUITipDialog.Builder(this).setIconType(iconType)
                .setTipWord(message).create();
        tipDialog = dialog;
        // The delayed dismissal is posted on the anchor, or on the window's decor view when no
        // anchor is given.
        dialog.show();
        (anchor != null ? anchor : getWindow().getDecorView()).postDelayed(() -> {
            // The captured dialog is used rather than tipDialog, so a timer from an earlier tip
            // never closes a newer one. Nothing happens once the activity is finishing.
            if (!isFinishing() && dialog.isShowing()) dialog.dismiss();
        }, 1500);
    }

    @Override
    protected void onDestroy() {
        // Dialogs, the EventBus registration and the view binding are all released before
        // super.onDestroy.
        dismissLoadingDialog();
        if (tipDialog != null) tipDialog.dismiss();
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (unbinder != null) unbinder.unbind();
        super.onDestroy();
    }
}
