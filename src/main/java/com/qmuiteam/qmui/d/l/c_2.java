package com.qmuiteam.qmui.d.l;

import android.content.res.Resources;
import android.view.View;

import com.qmuiteam.qmui.d.h_2;
import com.qmuiteam.qmui.util.j_2;
import com.qmuiteam.qmui.util.m;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUISlider;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/**
 * Applies a theme attribute to a view, choosing the setter by widget type.
 */
public class c_2 implements a {
    public c_2() {
    }

    @Override
    public void a(h_2 skinManager, View view, Resources.Theme theme, String attrName, int attrValueResId) {
        // Specific widget types are tested first; any other view falls through to the generic call
        // in the last branch.
        if (view instanceof QMUIRoundButton) {
            ((QMUIRoundButton) view).setBgData(j_2.d(view.getContext(), theme, attrValueResId));
        } else if (view instanceof QMUIProgressBar) {
            // The progress bar takes the value as its plain background colour.
            view.setBackgroundColor(j_2.c(theme, attrValueResId));
        } else if (view instanceof QMUISlider) {
            ((QMUISlider) view).setBarNormalColor(j_2.c(theme, attrValueResId));
        } else {
            m.g(view, j_2.g(view.getContext(), theme, attrValueResId));
        }

    }
}
