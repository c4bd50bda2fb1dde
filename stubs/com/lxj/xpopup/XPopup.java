// Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup, unserved): a Builder that sets how a
// custom popup view is shown (dismiss on a tap outside, colour of the shade behind it) and hands
// that to the view.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static int getShadowBgColor() {
        return 0x6F000000;
    }

    public static class Builder {
        private boolean dismissOnTouchOutside = true;
        private int shadowColor = getShadowBgColor();

        public Builder(Context context) {
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder shadowBgColor(int shadowColor) {
            this.shadowColor = shadowColor;
            return this;
        }

        public BasePopupView asCustom(BasePopupView view) {
            view.dismissOnTouchOutside = dismissOnTouchOutside;
            view.shadowColor = shadowColor;
            return view;
        }
    }
}
