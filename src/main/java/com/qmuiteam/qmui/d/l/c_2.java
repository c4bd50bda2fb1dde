/*
 * Skin rule handler that applies a themed attribute to a view according to the view's type. Round
 * buttons get a colour state list, progress bars a background colour, sliders a bar colour, and
 * any other view a background drawable.
 */
package com.qmuiteam.qmui.d.l;

import android.content.res.Resources;
import android.view.View;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUISlider;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class c_2 implements com.qmuiteam.qmui.skin.handler.IQMUISkinRuleHandler {
    public c_2() {
    }

    @Override
    public void handle(QMUISkinManager skinManager, View view, Resources.Theme theme, String attrName, int attrValueResId) {
        // attrName is not consulted; the same resource id is read differently depending on the
        // view type.
        if (view instanceof QMUIRoundButton) {
            ((QMUIRoundButton) view).setBgData(QMUIResHelper.getAttrColorStateList(view.getContext(), theme, attrValueResId));
        } else if (view instanceof QMUIProgressBar) {
            // A progress bar gets the colour as its view background, whereas a slider gets it as
            // its bar's normal colour.
            view.setBackgroundColor(QMUIResHelper.getAttrColor(theme, attrValueResId));
        } else if (view instanceof QMUISlider) {
            ((QMUISlider) view).setBarNormalColor(QMUIResHelper.getAttrColor(theme, attrValueResId));
        } else {
            // Any other view gets the attribute resolved as a drawable background, with its
            // padding kept.
            QMUIViewHelper.setBackgroundKeepingPadding(view, QMUIResHelper.getAttrDrawable(view.getContext(), theme, attrValueResId));
        }

    }
}
