/*
 * Application subclass that, at process start, publishes itself as a static singleton and then
 * brings up networking, the LitePal database, UMeng pre-initialization, the local image-text
 * database, the update helper and the customer service SDK, in that order.
 */
package com.obdenex.record.diy;

import android.annotation.SuppressLint;

import com.zendarel.media.picker.base.BaseApplication;
import com.moor.imkf.utils.YKFUtils;
import com.obdenex.record.diy.common.SupportConfig;
import com.obdenex.record.diy.util.HttpInitializer;
import com.obdenex.record.diy.util.ImageTextDao;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import update.UpdateAppUtils;

@SuppressLint("SdCardPath")
public class App extends BaseApplication {
    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initializer runs, so that getInstance() returns this object for
        // everything that runs afterwards; before onCreate it returns null.
        instance = this;
        HttpInitializer.init(this);


        LitePal.initialize(this);
        UMConfigure.preInit(this, SupportConfig.appKey, getString(R.string.app_channel));

        // Open the local database
        ImageTextDao mImageTextDao = new ImageTextDao();
        mImageTextDao.openDatabase(instance);


        UpdateAppUtils.init(instance);

        // Customer service SDK
        YKFUtils.init(this);

    }

}
