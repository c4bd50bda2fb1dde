package com.obdenex.record.diy.ad;

import android.view.ViewGroup;

import com.obdenex.record.diy.base.BaseActivity;

/**
 * Base of the life calculator: a banner in a container the screen names, and an ad shown again
 * after a calculation.
 */
public abstract class BaseLifeActivity extends BaseActivity {

    private ViewGroup bannerContainer;

    /** Makes sure the ad SDK is up before the first ad is asked for. */
    protected void loadAd() {
        if (AdConfig.adEnabled && !AdConfig.adShowing) AdSdkHelper.initAd(null);
    }

    protected void showBannerAd(ViewGroup container) {
        bannerContainer = container;
        BannerAdManager.getInstance().attachActivity(this).showBannerAd(container);
    }

    /** Loads a fresh banner into the container given to showBannerAd. */
    protected void showAd() {
        if (bannerContainer != null) showBannerAd(bannerContainer);
    }
}
