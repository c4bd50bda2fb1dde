/*
 * Screen with a titled top bar whose back button closes it; banner handling comes from
 * `BannerAdActivity`.
 */
package com.obdenex.record.diy.activity

import android.view.View
import com.obdenex.record.diy.R
import com.obdenex.record.diy.ad.BannerAdActivity
import kotlinx.android.synthetic.main.activity_wan.*

class WanActivity : BannerAdActivity() {

    override fun getLayoutId(): Int = R.layout.activity_wan

    override fun init() {
        topBar.setTitle("今日语录")
        topBar.addLeftBackImageButton().setOnClickListener {
            onBackClick(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }
}
