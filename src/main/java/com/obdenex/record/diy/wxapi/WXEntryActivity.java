/*
 * Receives WeChat's response intent: the SDK object parses it in handleIntent and calls onResp
 * with the result, then the activity finishes at once, since it has no screen of its own. onResp
 * passes the response to the WechatAuth instance when there is one and drops it otherwise.
 */
package com.obdenex.record.diy.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.obdenex.record.diy.common.WechatAuth;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/** WeChat answers a login request by starting this activity; the answer goes on to WechatAuth. */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, null).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (WechatAuth.getInstance() != null) {
            WechatAuth.getInstance().onResponse(resp);
        }
    }
}
