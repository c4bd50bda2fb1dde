/*
 * Shows the stored user's name, login type and VIP state, and closes at once when no user is
 * stored.
 */
package com.obdenex.record.diy.loginAndVip.ui

import com.obdenex.record.diy.R
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.common.UserManager
import kotlinx.android.synthetic.main.login_activity_userinfo.*

/** The signed-in account: name, login type and membership; logging out clears the stored user. */
class UserActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.login_activity_userinfo

    override fun init() {
        topBar.setTitle("个人信息")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        val manager = UserManager.getInstance()
        // finish returns Unit, so with no stored user init ends here and no view is filled.
        val user = manager.user ?: return finish()
        // Account logins ("1") show the username; any other login type shows the nickname.
        tvUserName.text = if ("1" == user.loginType) user.username else user.nickName
        tvLoginType.text = if ("1" == user.loginType) "账号登录" else "微信登录"
        tvVipState.text = if (manager.isVip) manager.vipTypeName + " " + manager.vipExpireText else "普通用户"
        btnLogout.setOnClickListener {
            manager.logout()
            finish()
        }
    }
}
