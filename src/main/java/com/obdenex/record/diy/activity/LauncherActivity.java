/*
 * Launcher screen that resets ad and session state, optionally fetches ad settings from the
 * server, initializes the ad SDK after a 500 ms delay, and then either shows a full-screen splash
 * ad or opens MainActivity. Control runs init → loadAdConfig (with retries) → onAdConfigDone →
 * scheduleAdInit → initAdSdk → showSplashAd or openMain. The static AdConfig fields written by the
 * config response, mainly adShowing and adSwitchOn, decide whether a splash is attempted. openMain
 * starts analytics, launches the main screen and finishes this one.
 */
package com.obdenex.record.diy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.obdenex.record.diy.App;
import com.obdenex.record.diy.R;
import com.obdenex.record.diy.ad.AdConfig;
import com.obdenex.record.diy.ad.AdSdkHelper;
import com.obdenex.record.diy.ad.BannerAdActivity;
import com.obdenex.record.diy.ad.ScreenUtils;
import com.obdenex.record.diy.base.BaseActivity;
import com.obdenex.record.diy.common.SupportConfig;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.loginAndVip.model.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {

    /**
     * Filled in by LauncherActivity_ViewBinding; made visible only once a splash ad renders, then
     * it hosts the ad view and is emptied in onDestroy.
     */
    @BindView(R.id.splash_container)
    @SuppressLint("NonConstantResourceId")
    FrameLayout mSplashContainer;

    /**
     * 广告配置请求次数（含首次请求）；超过后不再重试。
     */
    private int retryCount = 1;

    @Override
    protected void init() {
        // 已有任务栈被带到前台时直接结束
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Clears the user-initialized flag and zeroes the banner ad timestamps, so screens opened
        // after this start from fresh state.
        UserManager.getInstance().setInitialized(false);
        BannerAdActivity.lastAdShownTime = 0L;
        BannerAdActivity.adStartTime = 0L;
        if (SupportConfig.needInit) {
            SupportConfig.init();
        }
        // With remote config off, scheduleAdInit(false) still initializes the SDK, but
        // showSplashOrMain then always opens the main screen.
        if (AdConfig.remoteConfigEnabled) {
            loadAdConfig();
        } else {
            scheduleAdInit(false);
        }
    }

    /**
     * Reached once the config request succeeds or its retries run out; true lets a splash be
     * tried, subject to the flags the response set.
     */
    private void onAdConfigDone() {
        scheduleAdInit(true);
    }

    private void scheduleAdInit(boolean enableSplash) {
        // adShowing set to true makes showSplashOrMain skip the splash, so a missing splash code
        // id means no ad request is made.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            AdConfig.adShowing = true;
        }
        // The delayed task runs on the main looper, so initAdSdk starts on the UI thread after
        // init has returned.
        new Handler(getMainLooper()).postDelayed(
                () -> initAdSdk(enableSplash), 500);
    }

    private void initAdSdk(boolean enableSplash) {
        Log.i("广告TAG", "开始初始化");
        AdSdkHelper.initAd(new TTAdSdk.Callback() {
            @Override public void success() {
                Log.i("广告TAG", "初始化成功");
                // The decision and any view work are posted to the UI thread, whichever thread the
                // SDK callback arrives on.
                runOnUiThread(() -> showSplashOrMain(enableSplash));
            }
            @Override public void fail(int code, String msg) {
                Log.i("广告TAG", "初始化失败");
                // Marks adShowing so the static flag says no splash is to be shown, then opens the
                // main screen.
                AdConfig.adShowing = true;
                runOnUiThread(this::goToMain);
            }
            private void showSplashOrMain(boolean enabled) {
                // A splash is tried only when adSwitchOn is true, the caller allowed it and
                // adShowing is false; for example, scheduleAdInit(false) always ends in goToMain.
                if (!AdConfig.adSwitchOn || !enabled || AdConfig.adShowing) {
                    goToMain();
                    return;
                }
                showSplashAd();
            }
            private void goToMain() { openMain(); }
        });
    }

    private void showSplashAd() {
        if (!AdSdkHelper.isInitialized()) return;

        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(mDisplayMetrics);
        // The pixel size goes to setImageAcceptedSize, while the express size is the same screen
        // converted to dp.
        int width = ScreenUtils.getScreenWidth(this);   //屏幕宽度
        int height = ScreenUtils.getScreenHeight(this); //屏幕高度
        //设置广告期望宽高
        float expressWidth = ScreenUtils.getScreenWidthDp(this);
        float expressHeight = ScreenUtils.px2dp(this, height);

        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(width, height)
                .build();
        //请求广告，adSlot,请求结果回调时间
        AdSdkHelper.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Load success alone does nothing; the ad appears only from onSplashRenderSuccess, and
            // the 3000 ms timeout passed to loadSplashAd bounds how long the request waits.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                // Load and render failures both go straight to the main screen instead of waiting.
                openMain();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                openMain();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                if (csjSplashAd == null) {
                    return;
                }
                // The container is shown only after a successful render, and then the ad view is
                // attached to it.
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView 添加到ViewGroup中
                csjSplashAd.showSplashView(mSplashContainer);
                //设置开屏广告 SplashAdListener
                csjSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {

                        // Whatever closeType reports, closing the ad leads to the main screen.
                        openMain();
                    }
                });

            }
        }, 3000 * 1);
    }

    private void loadAdConfig() {
        // Asks the server for ad ids keyed by a package name built from a fixed prefix plus the
        // app_channel string; RxLife ties the subscription to this activity's lifecycle.
        RxHttpFormParam request = RxHttp.postForm("api/queryAdIdByPackage");
        request.add("packageName", "com.obdenex.record.diy." + App.getInstance().getString(R.string.app_channel));
        request.asClass(AdConfigModel.class)
                .to(RxLife.to(this))
                .subscribe(new io.reactivex.rxjava3.observers.DisposableObserver<AdConfigModel>() {

                    @Override
                    public void onNext(AdConfigModel config) {
                        System.out.println(config);

                        // Only a response with code 200 and status 1 overwrites the ad ids and
                        // flags; any other response sets only adShowing, from closeAd.
                        if (config.getCode() == 200 && 1 == config.getStatus()) {
                            AdConfig.setAppId(config.getAdAppId());
                            AdConfig.setSplashCodeId(config.getSplashCodeId());
                            AdConfig.setProcessName(config.getVideoCodeId());
                            AdConfig.setChannelName(config.getDialogCodeId());
                            AdConfig.setBannerCodeId(config.getBannerCodeId());

                            // For a recognized channel, adShowing becomes true only when that
                            // channel's field equals "2.8.2", ignoring case, so null or any other
                            // value makes it false; an unrecognized channel leaves adShowing
                            // unchanged.
                            switch (App.getInstance().getString(R.string.app_channel)) {
                                case "tecent":
                                    AdConfig.adShowing = "2.8.2".equalsIgnoreCase(config.getTencent());
                                    break;
                                case "huawei":
                                    AdConfig.adShowing = "2.8.2".equalsIgnoreCase(config.getHuawei());
                                    break;
                                case "xiaomi":
                                    AdConfig.adShowing = "2.8.2".equalsIgnoreCase(config.getXiaomi());
                                    break;
                                case "vivo":
                                    AdConfig.adShowing = "2.8.2".equalsIgnoreCase(config.getVivo());
                                    break;
                                case "oppo":
                                    AdConfig.adShowing = "2.8.2".equalsIgnoreCase(config.getOppo());
                                    break;
                                case "honor":
                                    AdConfig.adShowing = "2.8.2".equalsIgnoreCase(config.getHonor());
                                    break;
                                case "baidu":
                                    AdConfig.adShowing = "2.8.2".equalsIgnoreCase(config.getBaidu());
                                    break;
                                case "three":
                                    AdConfig.adShowing = "2.8.2".equalsIgnoreCase(config.getThree());
                                    break;
                                default:
                                    break;
                            }

                            // closeAd == 1 overrides the channel result and suppresses the splash.
                            if (config.getCloseAd() == 1) AdConfig.adShowing = true;

                            AdConfig.adStyle = config.getVacationNormal();
                            AdConfig.adStyle = config.getAdGeneralMode();

                            AdConfig.adSwitchOn = config.getIsShowSplashAd()!=1;

                            // The server's Umeng key replaces SupportConfig.appKey only when it is
                            // longer than five characters, and initUmeng in openMain then uses it;
                            // null or short values keep the existing key.
                            if (config.getUmengId() != null && config.getUmengId().length() > 5) {
                                SupportConfig.appKey = config.getUmengId();
                            }
                        } else {
                            // 请求未成功时，按 closeAd 决定是否关闭广告
                            AdConfig.adShowing = 1 == config.getCloseAd();
                        }
                        onAdConfigDone();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 失败后重试，超过次数后继续初始化广告
                        if (retryCount > 2) {
                            onAdConfigDone();
                        } else {
                            retryCount++;
                            // Each retry sends a new request with its own observer.
                            loadAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
    /**
     * Analytics starts here, after the config step may have replaced SupportConfig.appKey; the
     * main screen then opens and this one finishes, so Back does not return to it.
     */
    private void openMain() {
        initUmeng();
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void initUmeng() {
        UMConfigure.init(this, SupportConfig.appKey, getString(R.string.app_channel), 1, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onDestroy() {
        // Detaches the splash ad view from the container before the activity is torn down.
        if (mSplashContainer != null) mSplashContainer.removeAllViews();
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Turns off the exit transition on every finish, including the early one in init and the
        // one in openMain.
        overridePendingTransition(0, 0);
    }
}
