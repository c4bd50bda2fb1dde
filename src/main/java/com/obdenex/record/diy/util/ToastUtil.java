/*
 * Shows a centered short toast with a custom layout that holds an icon and a message. showSuccess
 * and showError each build a fresh instance on the application context, inflate the layout through
 * ensureInit, then set icon and text and show it. ensureInit must run before the setters or show,
 * since they use the toast and views it creates.
 */
package com.obdenex.record.diy.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obdenex.record.diy.App;
import com.obdenex.record.diy.R;

public class ToastUtil {

    private Toast toast = null;
    private TextView textView;
    private ImageView iconView;
    private Context context;

    public ToastUtil(Context context) {
        this.context = context;
    }

    public static void showSuccess(String msg) {
        ToastUtil toastUtils = new ToastUtil(App.getInstance());
        toastUtils.ensureInit();
        toastUtils.setIcon(R.mipmap.baochengong);
        toastUtils.setText(msg);
        toastUtils.show();
    }

    public static void showError(String msg) {
        ToastUtil toastUtils = new ToastUtil(App.getInstance());
        toastUtils.ensureInit();
        toastUtils.setIcon(R.mipmap.baochenggong);
        toastUtils.setText(msg);
        toastUtils.show();
    }

    public void ensureInit() {
        // Building only while toast is null means repeat calls on one instance reuse the same
        // toast and views.
        if (null == toast) {
            toast = new Toast(context);
            // The layout is inflated with a null parent, so the toast's view is the layout root
            // itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_toast_box, null, false);
            textView = inflate.findViewById(R.id.textView);
            iconView = inflate.findViewById(R.id.iconView);
            toast.setView(inflate);
            setGravity(Gravity.CENTER);
            setDuration(Toast.LENGTH_SHORT);
        }
    }

    public void setGravity(int gravity) {
        // Zero x and y offsets place the toast exactly at the gravity position.
        toast.setGravity(gravity, 0, 0);
    }

    public void setIcon(int iconId) {
        iconView.setImageResource(iconId);
    }

    public void setDuration(int duration) {
        toast.setDuration(duration);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void show() {
        toast.show();
    }
}
