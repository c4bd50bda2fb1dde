// Stand-in for XPopup's BasePopupView (unserved): a popup whose content is the layout of
// getImplLayoutId(), inflated and handed to onCreate() on the first show(), then shown over a shade
// in a full-screen Dialog; dismiss() closes it.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.XPopup;

public abstract class BasePopupView extends FrameLayout {
    public boolean dismissOnTouchOutside = true;
    public int shadowColor = XPopup.getShadowBgColor();
    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
        setClickable(true);
    }

    protected abstract int getImplLayoutId();

    protected void onCreate() {
    }

    /** Where the popup sits in the screen and how wide it is. */
    protected abstract FrameLayout.LayoutParams popupParams();

    public BasePopupView show() {
        if (!created) {
            inflate(getContext(), getImplLayoutId(), this);
            created = true;
            onCreate();
        }
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        FrameLayout shade = new FrameLayout(getContext());
        shade.setBackgroundColor(shadowColor);
        shade.addView(this, popupParams());
        shade.setOnClickListener(v -> {
            if (dismissOnTouchOutside) dismiss();
        });
        dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(shade);
        dialog.setCanceledOnTouchOutside(dismissOnTouchOutside);
        Window w = dialog.getWindow();
        w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        w.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        w.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        dialog.show();
        return this;
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }
}
