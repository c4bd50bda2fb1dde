/*
 * Loads and shows banner ads through the bytedance SDK, and routes a screen's ad flow into login,
 * the VIP centre or an immediate AdCloseEvent. The instance is held only weakly, so it may be
 * recreated between calls, and each getInstance retries creating the ad loader once the SDK
 * reports initialized. Callers chain attachActivity before showBannerAd, because the activity is
 * needed for sizing and for the dislike dialog. Rendering replaces the container's content and
 * ties the ad's lifetime to its view staying in the window.
 */
package com.obdenex.record.diy.ad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.obdenex.record.diy.App;
import com.obdenex.record.diy.common.UserManager;
import com.obdenex.record.diy.loginAndVip.ui.LoginIndexActivity;
import com.obdenex.record.diy.loginAndVip.ui.VipCenterActivity;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * - 主要用于 展示 和管理 广告,所有需要广告的地方,
 */
public class BannerAdManager {
    /**
     * The last attached activity, held strongly. Each attachActivity call replaces it, and
     * showBannerAd and its callbacks read it.
     */
    private Activity activity = null;
    private TTAdNative mTTAdNative = null;

    private BannerAdManager() {
        if (AdSdkHelper.isInitialized()) {
            mTTAdNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
        }
    }

    /**
     * A weak reference, so the manager, and the activity it holds, can be collected once no caller
     * keeps the manager.
     */
    private static WeakReference<BannerAdManager> instanceRef = new WeakReference<>(null);

    public static BannerAdManager getInstance() {
        BannerAdManager bannerAd = instanceRef.get();
        if (bannerAd == null) {
            bannerAd = new BannerAdManager();
            instanceRef = new WeakReference<>(bannerAd);
        }
        // Covers a manager built before the SDK became ready, which left the loader null.
        if (bannerAd.mTTAdNative == null && AdSdkHelper.isInitialized()) {
            bannerAd.mTTAdNative = AdSdkHelper.getAdManager().createAdNative(App.getInstance());
        }
        return bannerAd;
    }

    /* 检查登录和vip状态
     *
     * @param context
     */
    public void checkLoginOrVip(Context context) {
        // A null context cannot launch a screen, so the flow ends at once, as if the user were
        // allowed through.
        if (context == null) {
            postAdCloseEvent();
            return;
        }
        // A user who is not logged in goes to login, a logged-in VIP ends the flow via the event,
        // and a logged-in non-VIP opens the VIP centre; only the VIP branch posts an event here.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginIndexActivity.launchLogin(context, false);
        } else {
            if (UserManager.getInstance().isVip()) {
                postAdCloseEvent();
            } else {
                VipCenterActivity.launch(context);
            }
        }
    }


    /**
     * activity 广告的生命周期
     *
     * @param activity
     * @return
     */
    public BannerAdManager attachActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * 发送广告被关闭的事件
     */
    private void postAdCloseEvent() {
        EventBus.getDefault().post(new AdCloseEvent());
    }

    /**
     * banner 广告
     *
     * @param container 传入一个广告的容器,用于展示广告
     */
    public void showBannerAd(final ViewGroup container) {
        if (AdConfig.adEnabled && !AdConfig.adShowing) {  //广告关闭或者正在展示广告,则不再显示
            // If there is no loader (SDK not yet initialized) or no attached activity, or the
            // activity is finishing, the request is dropped without a callback.
            if (mTTAdNative == null || activity == null || activity.isFinishing()) {
                return;
            }
            // The accepted size uses this screen width with a height of 0.
            float expressViewWidth = ScreenUtils.getScreenWidth(activity);
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(AdConfig.getBannerCodeId())
                    .setSupportDeepLink(true)
                    .setAdCount(1)  //请求广告的数量
                    .setExpressViewAcceptedSize(expressViewWidth, 0)
                    .build();
            mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    Log.d("广告TAG", "showBannerBottom code==" + code + ", message = " + message);

                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    // Only the first ad is used, matching setAdCount(1).
                    if (ads.get(0) == null) {
                        return;
                    }
                    final TTNativeExpressAd ad = ads.get(0);
                    // 15 * 1000 = 15000 ms between banner slides.
                    ad.setSlideIntervalTime(15 * 1000);  //轮换时间
                    ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, int type) {
                        }

                        @Override
                        public void onAdShow(View view, int type) {
                        }

                        @Override
                        public void onRenderFail(View view, String msg, int code) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float width, float height) {
                            View expressAdView = ad.getExpressAdView();
                            if (expressAdView != null && container != null) {
                                // Clearing first keeps at most one banner view in the container.
                                // Removing an earlier banner detaches it, and the listener below
                                // then destroys that ad.
                                container.removeAllViews();
                                // Leaving the window (a dislike, the next banner or the screen
                                // closing) ends the ad and its slide timer.
                                expressAdView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                                    @Override
                                    public void onViewAttachedToWindow(View v) {
                                    }

                                    @Override
                                    public void onViewDetachedFromWindow(View v) {
                                        ad.destroy();
                                    }
                                });
                                container.addView(expressAdView);
                            }
                        }
                    });
                    //使用默认个性化模板中默认dislike弹出样式
                    ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            // Choosing a dislike reason removes the banner, and the detach
                            // listener then destroys the ad.
                            container.removeAllViews();  //移除广告
                        }

                        @Override
                        public void onCancel() {
                            // 被点击了取消
                        }

                    });
                    // The view is added only in onRenderSuccess, so a render failure leaves the
                    // container as it was.
                    ad.render();
                }
            });
        }
    }


}
