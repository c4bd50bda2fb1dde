// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): loads ads.
package com.bytedance.sdk.openadsdk;

import java.util.List;

/**
 * Only the splash and banner loads are declared in this stub; the Pangle SDK's TTAdNative also
 * declares loads for other ad kinds, such as feed and reward video ads.
 */
public interface TTAdNative {
    void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout);

    void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener);

    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
