// Stand-in for the Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk): the app's answers on what device data the SDK may use.
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public abstract boolean alist();

    public abstract boolean isCanUseWriteExternal();

    public abstract boolean isCanUsePhoneState();

    public abstract boolean isCanUseAndroidId();
}
