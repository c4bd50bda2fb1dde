/*
 * Runs the feedback screen, which has a titled top bar with a back button and a submit button.
 * Both buttons close the activity; submit first shows a long thank-you toast. Every view lookup
 * goes through findCachedView, which keeps the views it has already found in a map created on
 * first use.
 */
package com.obdenex.record.diy.activity;

import android.view.View;
import android.widget.Toast;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.obdenex.record.diy.R;
import com.obdenex.record.diy.ViewIds;
import com.obdenex.record.diy.base.BaseActivity;

import java.util.HashMap;

public final class FeedbackActivity extends BaseActivity {
    /**
     * Created on the first findCachedView call. It maps boxed view ids to the views found and is
     * never cleared while the activity lives.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).setTitle("给点意见");
        ((QMUITopBarLayout) findCachedView(ViewIds.top_bar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedbackActivity.this.finish();
            }
        });
        // The feedback is not sent anywhere; the user is thanked and the screen closes.
        findCachedView(ViewIds.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(FeedbackActivity.this, "谢谢您的宝贵意见~", Toast.LENGTH_LONG).show();
                FeedbackActivity.this.finish();
            }
        });
    }

    // Looks up a view by id and caches it for later calls.
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        // A null from findViewById is stored as well, so the get returns null again and a missing
        // id is searched on every call.
        if (view != null) {
            return view;
        }
        View found = findViewById(id);
        this.viewCache.put(id, found);
        return found;
    }
}
