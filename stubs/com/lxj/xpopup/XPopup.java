// Stand-in for XPopup's entry point (com.lxj.xpopup.XPopup, unserved): a Builder that sets how a
// custom popup view is shown (b = dismiss on a tap outside, c = colour of the shade behind it) and
// hands that to the view; d() is the default shade colour.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {
    public static int d() {
        return 0x6F000000;
    }

    public static class Builder {
        private boolean dismissOnTouchOutside = true;
        private int shadowColor = d();

        public Builder(Context context) {
        }

        public Builder b(boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder c(int shadowColor) {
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
