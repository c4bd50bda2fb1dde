// Stand-in for PhotoViewer (com.wanglu.photoviewerlibrary.PhotoViewer, unserved): shows one tapped
// image full screen on black, loaded through the caller's ShowImageViewInterface; a tap closes it.
package com.wanglu.photoviewerlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.ImageView;

public class PhotoViewer {
    public interface ShowImageViewInterface {
        void show(ImageView iv, String url);
    }

    private final String url;
    private ShowImageViewInterface loader;

    private PhotoViewer(String url) {
        this.url = url;
    }

    /** The image at url, opened from the tapped view. */
    public static PhotoViewer setClickSingleImg(String url, ImageView clicked) {
        return new PhotoViewer(url);
    }

    public PhotoViewer setShowImageViewInterface(ShowImageViewInterface loader) {
        this.loader = loader;
        return this;
    }

    public void start(Activity activity) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView image = new ImageView(activity);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(image);
        if (loader != null) loader.show(image, url);
        dialog.show();
    }
}
