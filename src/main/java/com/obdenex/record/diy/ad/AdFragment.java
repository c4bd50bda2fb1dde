/*
 * Fragment base whose subclasses learn through onAdClosed when the shared login/VIP ad flow ends
 * for them. Each instance registers on the event bus when created and reacts to AdCloseEvent only
 * if its class name is the one recorded in BannerAdActivity.currentAdActivity.
 */
package com.obdenex.record.diy.ad;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obdenex.record.diy.base.BaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告Fragment基础类
 */
public abstract class AdFragment extends BaseFragment {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent adCloseEvent) {
        // The marker is cleared before the callback, so a second AdCloseEvent is ignored by this
        // screen and by every other screen.
        if (getClass().getName().equals(BannerAdActivity.currentAdActivity)) {
            BannerAdActivity.currentAdActivity = null;
            onAdClosed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerEventBus();
    }

    protected void onAdClosed() {
    }

}
