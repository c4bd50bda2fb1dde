// Stand-in for the 7moor customer-service chat SDK (com.moor.imkf.listener.IMoorImageLoader): the image loader the
// app hands to the chat screen.
package com.moor.imkf.listener;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface IMoorImageLoader {
    void loadImage(boolean isGif, boolean isDownloadOnly, String path, ImageView imageView, int width, int height,
                   float cornerRadius, Drawable defaultImg, Drawable errorImg, IMoorImageLoaderListener listener);

    void loadVideoImage(String url, ImageView imageView, int width, int height, int progress, float cornerRadius,
                        IMoorImageLoaderListener listener);

    void clear(ImageView imageView);
}
