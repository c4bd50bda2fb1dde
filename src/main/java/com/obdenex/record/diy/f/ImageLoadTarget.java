/*
 * Glide target used for bitmap loads. It sets the decoded bitmap on the given view and forwards
 * ready, failed and started events to the SDK listener, skipping either one when it is null. With
 * no size passed to super, Glide loads at the image's original size unless the request overrides
 * it.
 */
package com.obdenex.record.diy.f;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.moor.imkf.listener.IMoorImageLoaderListener;

class ImageLoadTarget extends CustomTarget<Bitmap> {
    final ImageView view;
    final IMoorImageLoaderListener listener;

    ImageLoadTarget(GlideImageLoader loader, ImageView view, IMoorImageLoaderListener listener) {
        super();
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onResourceReady(final Bitmap bitmap,
                  Transition<? super Bitmap> transition) {
        if (view != null) {
            // setImageBitmap is posted to the view's message queue, so the listener below can be
            // told before the bitmap is on screen.
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.setImageBitmap(bitmap);
                }
            });
        }

        if (listener != null) {
            listener.onLoadComplete(bitmap);
        }

    }

    @Override
    public void onLoadFailed(Drawable error) {
        if (listener != null) {
            listener.onLoadFailed(error);
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        if (listener != null) {
            listener.onLoadStarted(placeholder);
        }
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }
}
