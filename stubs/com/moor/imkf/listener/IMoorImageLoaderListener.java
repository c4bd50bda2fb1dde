// Stand-in for the 7moor customer-service chat SDK (com.moor.imkf.listener.IMoorImageLoaderListener): image load events.
package com.moor.imkf.listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

public interface IMoorImageLoaderListener {
    void onLoadStarted(Drawable placeholder);

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Drawable error);

    void onResourceReady(File file);
}
