/*
 * Shows a message in a dialog as wide as the screen that only the close button dismisses, because
 * outside touches and the back key are ignored.
 */
package com.obdenex.record.diy.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.obdenex.record.diy.R;

public class TipsDialog extends Dialog {

    private TextView messageTv;

    public TipsDialog(Context context) {
        super(context,R.style.NormalDialog);

    }


    private void initView() {
        messageTv = findViewById(R.id.message);


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        // Set after setContentView so the window width becomes the full screen width.
        getWindow().getAttributes().width = QMUIDisplayHelper.getScreenWidth(getContext());
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * messageTv is only looked up in onCreate, so this works only after the dialog has been shown.
     */
    public void setText(String txt) {
        messageTv.setText(txt);
    }
}
