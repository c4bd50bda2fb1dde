/*
 * Image loader the customer-service SDK calls to show or fetch images through Glide. loadImage
 * either downloads a file on a background thread and reports it to the listener, or builds display
 * options and loads a GIF straight into the view or a bitmap through ImageLoadTarget. The display
 * options are the placeholder, error image, rounded corners and size. loadVideoImage shows one
 * frame of a video and clear cancels a view's load. All requests use the application context taken
 * from the SDK when the loader is created.
 */
package com.obdenex.record.diy.f;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.m7.imkfsdk.R;
import com.moor.imkf.lib.utils.MoorDensityUtil;
import com.moor.imkf.listener.IMoorImageLoader;
import com.moor.imkf.listener.IMoorImageLoaderListener;
import com.moor.imkf.utils.YKFUtils;

import java.io.File;
import java.util.concurrent.Future;

public class GlideImageLoader implements IMoorImageLoader {

    /**
     * Read once at construction; if the SDK has no application yet it stays null and loadImage
     * does nothing, without calling the listener.
     */
    private final Context appContext = YKFUtils.getInstance().getApplication();

    @Override
    @SuppressLint("CheckResult")
    public void loadImage(boolean isGif,
                          final boolean isDownloadOnly,
                          final String path,
                          ImageView imageView,
                          int width,
                          int height,
                          float cornerRadius,
                          Drawable defaultImg,
                          Drawable errorImg,
                          final IMoorImageLoaderListener listener) {

        if (appContext == null) {
            return;
        }

        if (isDownloadOnly) {
            // Future.get blocks until the download finishes, so it runs on its own thread; on
            // failure the exception is printed and the listener hears nothing.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Future<File> fileFuture = Glide.with(appContext)
                            .downloadOnly()
                            .load(path)
                            .error(R.drawable.ykfsdk_image_download_fail_icon)
                            .submit();
                    try {
                        File file = fileFuture.get();
                        if (listener != null) {
                            listener.onResourceReady(file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        } else {
            // The option calls below change fitOptions in place, which is why their returned
            // values are ignored and CheckResult is suppressed.
            RequestOptions fitOptions = new RequestOptions()
                    .fitCenter()
                    .dontAnimate();
            if (defaultImg != null) {
                fitOptions.placeholder(defaultImg);
            } else {
                fitOptions.placeholder(R.drawable.ykfsdk_kf_pic_thumb_bg);
            }
            if (errorImg != null) {
                fitOptions.error(errorImg);
            } else {
                fitOptions.error(R.drawable.ykfsdk_image_download_fail_icon);
            }
            // Rounding applies only for a positive radius; 0 or less keeps square corners.
            if (cornerRadius > 0) {
                fitOptions.apply(RequestOptions.bitmapTransform(new RoundedCorners(MoorDensityUtil.dp2px(cornerRadius))));
            }
            if (isGif) {
                // GIFs cache the original downloaded data on disk and load directly into the view,
                // so no listener callback fires for them.
                fitOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
                Glide.with(appContext)
                        .asGif()
                        .load(path)
                        .apply(fitOptions)
                        .into(imageView);
            } else {
                fitOptions.fitCenter();
                // Size is forced only when both dimensions are non-zero; e.g. 200x0 keeps the
                // image's original size.
                if (width != 0 && height != 0) {
                    fitOptions.override(width, height);
                }
                Glide.with(appContext)
                        .asBitmap()
                        .load(path)
                        .apply(fitOptions)
                        .into(new ImageLoadTarget(this,imageView,listener));
            }
        }
    }

    @Override
    public void loadVideoImage(String url, ImageView imageView, int width, int height,int progress, float cornerRadius,final IMoorImageLoaderListener listener) {
        RequestOptions fitOptions = new RequestOptions()
                .placeholder(R.drawable.ykfsdk_kf_pic_thumb_bg)
                .error(R.drawable.ykfsdk_image_download_fail_icon)
                .dontAnimate();

        // frame takes a time in microseconds, so progress picks the video frame at that offset.
        Glide.with(appContext)
                .load(url)
                .frame(progress)
                .apply(fitOptions)
                .into(imageView);
    }

    @Override
    public void clear(ImageView imageView) {
        // Cancels any pending load for the view and lets Glide free its resources.
        Glide.with(appContext).clear(imageView);
    }


}
