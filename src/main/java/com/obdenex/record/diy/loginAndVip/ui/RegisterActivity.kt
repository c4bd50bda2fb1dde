/*
 * Registration screen that checks the typed account, the password and the policy consent in turn,
 * then hands the credentials to registerUser of the shared login base class. It shares setupViews
 * and setupPolicyViews with the other login screens and only adds its own title and register
 * button.
 */
package com.obdenex.record.diy.loginAndVip.ui

import android.content.Context
import android.content.Intent
import com.obdenex.record.diy.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlinx.android.synthetic.main.login_activity_register.*

/**
 * Account registration (api/doRegisterOnNew). An existing account name falls back to login with
 * the same credentials (AbstractLoginActivity.registerUser).
 */
class RegisterActivity : AbstractLoginActivity() {

    companion object {
        /**
         * JvmStatic lets Java code call RegisterActivity.start directly; isBuy is passed on as an
         * intent extra of the same name.
         */
        @JvmStatic
        fun start(context: Context, isBuy: Boolean) {
            context.startActivity(Intent(context, RegisterActivity::class.java).putExtra("isBuy", isBuy))
        }
    }

    override fun getLayoutId(): Int = R.layout.login_activity_register

    override fun getTopBar(): QMUITopBarLayout = topBar

    override fun init() {
        setupViews()
        getTopBar().setTitle("注册")
        register.setOnClickListener { attemptRegister() }
        setupPolicyViews()
    }

    /** Same order as the login screen: account, password, consent; the first failure stops. */
    private fun attemptRegister() {
        val account = register_account.text.toString()
        val password = register_password.text.toString()
        when {
            account.isEmpty() -> showErrorTip(topBar, "请输入账号")
            password.isEmpty() -> showErrorTip(topBar, "请输入密码")
            !login_policy_agree.isSelected -> showErrorTip(topBar, "请阅读并同意隐私政策和用户协议")
            else -> {
                showLoadingWithMessage("正在注册")
                // The account text fills both name arguments of registerUser, and "1" is the
                // account login type that User.loginType uses.
                registerUser(account, account, password, "1")
            }
        }
    }

    override fun onLoginSuccess() {}
}
