/*
 * Sets up the about screen with a back button and a fixed version label. The customer-service QQ
 * line and working-hours note are shown only when SupportConfig reports it has loaded, and hidden
 * otherwise.
 */
package com.obdenex.record.diy.activity

import android.annotation.SuppressLint
import android.view.View
import com.obdenex.record.diy.R
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.common.SupportConfig
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : BaseActivity() {
    @SuppressLint("SetTextI18n")
    override fun init() {
        topBar.setTitle("关于我们")
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        tv_app_version.text = "V2.8.2"
        // This check runs only when init runs, and nothing here watches SupportConfig for later
        // changes, so the visibility chosen now stays as it is.
        if (SupportConfig.loaded) {
            tv_customer_service.visibility = View.VISIBLE
            tv_service_des.visibility = View.VISIBLE
            tv_customer_service.text = "客服QQ: ${SupportConfig.supportQq}"
            tv_service_des.text = "客服工作时间：工作日9:00-12:00,14:00-18:00。\n非工作日或者节假日时间可以qq留言，客服小姐姐看到消息后会第一时间为您解决处理哦！"
        } else {
            tv_customer_service.visibility = View.GONE
            tv_service_des.visibility = View.GONE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }
}
