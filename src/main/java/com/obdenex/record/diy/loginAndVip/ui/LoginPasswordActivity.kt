package com.obdenex.record.diy.loginAndVip.ui

import android.content.Intent
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.PrivacyActivity
import com.obdenex.record.diy.util.FastClickUtil

/**
 * Password login screen. Every click goes through loginPasswordBtnClick, which tells the source
 * apart by comparing v with the views it looks up.
 */
class LoginPasswordActivity : AbstractLoginActivity() {

    override fun init() {
        setupViews()
        val tvWelcome = findViewById<View>(R.id.tvWelcome) as TextView
        tvWelcome.text = "欢迎登录" + getString(R.string.app_name)
    }

    fun loginPasswordBtnClick(v: View) {
        // Taps that FastClickUtil reports as too quick are dropped, so one burst of taps cannot
        // start two logins or open two screens.
        if (FastClickUtil.isFastClick()) {
            return
        }
        val loginWechatSdk = findViewById<View>(com.obdenex.record.diy.R.id.login_wechat) as QMUIAlphaTextView
        val loginPasswordOp = findViewById<View>(com.obdenex.record.diy.R.id.login_password_op) as QMUIAlphaImageButton
        if (v == loginWechatSdk) {
            startWechatLogin()
        } else if (v == loginPasswordOp) {
            // 切换密码明文/密文显示
            loginPasswordOp.isSelected = !loginPasswordOp.isSelected
            // Selected means plain text. The icon and the transformation method both follow this
            // flag, so they always change together.
            if (loginPasswordOp.isSelected) {
                loginPasswordOp.setImageResource(R.mipmap.login_password_show)
                findViewById<EditText>(com.obdenex.record.diy.R.id.login_password).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
            } else {
                loginPasswordOp.setImageResource(R.mipmap.login_password_hide)
                findViewById<EditText>(com.obdenex.record.diy.R.id.login_password).transformationMethod =
                    PasswordTransformationMethod.getInstance()
            }
            val etPassword = findViewById<EditText>(com.obdenex.record.diy.R.id.login_password)
            // Puts the caret back at the end after the display mode changes, so further typing is
            // appended.
            etPassword.setSelection(etPassword.length())
        } else if (v == findViewById<QMUIAlphaTextView>(com.obdenex.record.diy.R.id.login_turn_register)) {
            val intent = Intent(context, RegisterActivity::class.java)
            // Passes buyFlag to the register screen and launches it through mOtherLogin
            // rather than a plain startActivity.
            intent.putExtra("isBuy", buyFlag)
            mOtherLogin.launch(intent)
        } else if (v == findViewById<QMUIAlphaTextView>(com.obdenex.record.diy.R.id.login)) {
            attemptLogin()
        } else if (v == findViewById<TextView>(com.obdenex.record.diy.R.id.login_privacy_policy)) {
            // 0 and 1 pick which document PrivacyActivity shows. MineActivity uses the same
            // values.
            PrivacyActivity.start(context, 0)
        } else if (v == findViewById<TextView>(com.obdenex.record.diy.R.id.login_user_agreement)) {
            PrivacyActivity.start(context, 1)
        } else if (v == findViewById<LinearLayout>(com.obdenex.record.diy.R.id.login_policy)) {
            //隐私政策开关
            val loginPolicyAgree = findViewById<ImageView>(com.obdenex.record.diy.R.id.login_policy_agree)
            // This isSelected flag is the consent state that attemptLogin checks before it will
            // log in.
            loginPolicyAgree.isSelected = !loginPolicyAgree.isSelected
            if (loginPolicyAgree.isSelected) {
                loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_sel)
            } else {
                loginPolicyAgree.setImageResource(R.mipmap.login_checkbox_nor)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.login_activity_login_password
    }

    override fun getTopBar(): QMUITopBarLayout {
        return findViewById(R.id.topBar)
    }

    /**
     * Checks run in order: account, password, consent. The first failure shows one tip and stops.
     * Whitespace-only input is not empty, so it passes.
     */
    private fun attemptLogin() {

        // 验证账号
        var account: String? = findViewById<EditText>(R.id.login_account).text.toString()
        if (account!!.isEmpty()) {
            showErrorTip(findViewById(R.id.topBar), "请输入账号")
            return
        }

        // 验证密码
        val password = findViewById<EditText>(R.id.login_password).text.toString()
        if (password.isEmpty()) {
            showErrorTip(findViewById(R.id.topBar), "请输入密码")
            return
        }
        if (!findViewById<ImageView>(R.id.login_policy_agree).isSelected) {
            showErrorTip(findViewById(R.id.topBar), "请阅读并同意隐私政策和用户协议")
            return
        }

        showLoadingWithMessage("正在登录")
        loginWithPassword(account, password, "1")
    }

    override fun onLoginSuccess() {}
}
