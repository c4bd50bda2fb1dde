package com.obdenex.record.diy.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.obdenex.record.diy.R;
import com.obdenex.record.diy.base.BaseActivity;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.loginAndVip.model.UserEvent;
import com.obdenex.record.diy.util.FuncSwitchUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base activity that shows a banner ad.
 */
public abstract class BannerAdActivity extends BaseActivity {
    /**
     * Static, so the wait is shared across all banner screens.
     */
    public static long lastAdShownTime = 0;  // time the banner was last requested
    /**
     * 2 * 60 * 1000 = 120000 ms, so a banner is requested at most once every two minutes.
     */
    public static long adIntervalMillis = 2 * 60 * 1000; // minimum interval between banner requests
    public static long adStartTime = 0;


    private void showBannerAd(final ViewGroup rlBanner) {
        // Ads must be enabled and none may be showing.
        if (AdConfig.adEnabled && !AdConfig.adShowing && AdConfig.adStyle != 5){ // style 5 shows no banner
            if (System.currentTimeMillis() - lastAdShownTime >= adIntervalMillis) {
                // Stamped before the load starts, so a failed load still starts the two-minute
                // wait.
                lastAdShownTime = System.currentTimeMillis();
                BannerAdManager.getInstance().attachActivity(this).showBannerAd(rlBanner);
            }
        }
    }

    /**
     * Starts the login / VIP check for this screen
     */
    protected void initAdFlow() {
        // The VIP state is refreshed before the login or VIP check runs.
        FuncSwitchUtils.checkUserVip();
        // Records which screen awaits the result, so only that screen reacts to AdCloseEvent.
        currentAdActivity = getClass().getName();
        BannerAdManager.getInstance().checkLoginOrVip(activity);
    }

    /**
     * Holds the class name of the screen waiting for the ad flow; cleared once that screen handles
     * the close event.
     */
    public static String currentAdActivity;

    /**
     * Skips the check when the function may be used directly
     *
     * @param funcSwitch
     */
    protected void checkAndStartAd(String funcSwitch) {
        // A usable function skips the check and continues at once.
        if (FuncSwitchUtils.canUseFunc(funcSwitch)) {
            onAdClosed();
        } else {
            currentAdActivity = getClass().getName();
            BannerAdManager.getInstance().checkLoginOrVip(activity);
        }
    }

    /**
     * The ad flow was closed
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        // Other screens ignore the event; clearing the name makes sure it is handled only once.
        if (getClass().getName().equals(currentAdActivity)) {
            currentAdActivity = null;
            onAdClosed();
        }
    }

    /**
     * User state changed; VIP users skip the ad flow
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doUserEvent(UserEvent userEvent) {
        // Only the screen that started the flow reacts, and only when the user is now VIP.
        if (UserManager.getInstance().isVip() && getClass().getName().equals(currentAdActivity)) {
            onVipLogin();
        }
    }

    /**
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without registration, adClose and doUserEvent receive nothing.
        registerEventBus();
        ViewGroup rlBanner = findViewById(R.id.rlBanner);
        // Screens without an rlBanner view get no banner.
        if (rlBanner != null) showBannerAd(rlBanner);
    }

    /**
     * Called when a VIP user is detected
     */
    protected void onVipLogin() {
    }
    /**
     * Override to continue once the ad flow has finished or was skipped.
     */
    protected void onAdClosed() {
    }

}
