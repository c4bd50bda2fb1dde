package com.obdenex.record.diy.loginAndVip.ui

import android.content.Context
import android.content.Intent
import com.obdenex.record.diy.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlinx.android.synthetic.main.login_activity_login_index.*

/**
 * Entry of the sign-in flow: WeChat login or account/password login (LoginPasswordActivity, which
 * leads on to RegisterActivity). Closes itself when a login started from here succeeds.
 */
class LoginIndexActivity : AbstractLoginActivity() {

    companion object {
        /** isBuy: the user came from a purchase, so a non-VIP login continues to the VIP center. */
        @JvmStatic
        fun start(context: Context, isBuy: Boolean) {
            context.startActivity(Intent(context, LoginIndexActivity::class.java).putExtra("isBuy", isBuy))
        }

        @JvmStatic
        fun launch(context: Context, isBuy: Boolean) = start(context, isBuy)

        @JvmStatic
        fun launchLogin(context: Context, isBuy: Boolean) = start(context, isBuy)
    }

    override fun getLayoutId(): Int = R.layout.login_activity_login_index

    override fun getTopBar(): QMUITopBarLayout = topBar

    override fun init() {
        setupViews()
        tvWelcome.text = "欢迎使用" + getString(R.string.app_name)
        wechatLogin.setOnClickListener { startWechatLogin() }
        passwordLogin.setOnClickListener {
            mOtherLogin.launch(Intent(this, LoginPasswordActivity::class.java).putExtra("isBuy", buyFlag))
        }
        setupPolicyViews()
    }

    override fun onLoginSuccess() {}
}
