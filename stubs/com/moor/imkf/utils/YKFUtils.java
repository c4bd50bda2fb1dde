// Stand-in for the 7moor customer-service chat SDK (com.moor.imkf.utils.YKFUtils): holds the Application and
// the Activity in front, which hosts the chat screen.
package com.moor.imkf.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class YKFUtils {
    private static final YKFUtils INSTANCE = new YKFUtils();
    private Application application;
    private Activity current;

    public static YKFUtils getInstance() {
        return INSTANCE;
    }

    public static void init(Application app) {
        INSTANCE.application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityResumed(Activity a) { INSTANCE.current = a; }
            @Override public void onActivityPaused(Activity a) { if (INSTANCE.current == a) INSTANCE.current = null; }
            @Override public void onActivityCreated(Activity a, Bundle b) { }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { }
        });
    }

    public Context getApplication() {
        return application;
    }

    /** The resumed Activity, or null. */
    public Activity getCurrentActivity() {
        return current;
    }
}
