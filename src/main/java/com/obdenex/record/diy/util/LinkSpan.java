/*
 * A clickable text span with link styling whose click does nothing.
 */
package com.obdenex.record.diy.util;

import android.text.style.ClickableSpan;
import android.view.View;

class LinkSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
    }
}
