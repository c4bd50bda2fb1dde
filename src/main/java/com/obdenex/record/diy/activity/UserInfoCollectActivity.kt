/*
 * Shows the list of personal-information categories for a logged-in user. `start` sends logged-out
 * users to the login screen instead. `init` sets up the top bar's back button and binds one
 * listener to each of four text rows. Each row listener opens `PrivacyActivity` with its own code,
 * from 4 to 7. All listeners share one debounce rule, keyed on the last click time stored on their
 * target view.
 */
package com.obdenex.record.diy.activity

import android.content.Context
import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.obdenex.record.diy.R
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.loginAndVip.ui.LoginIndexActivity
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime
import kotlinx.android.synthetic.main.activity_user_collect_info.*

class UserInfoCollectActivity : BaseActivity() {

    companion object {
        /**
         * Entry point that checks login first. A logged-out user gets `LoginIndexActivity` with
         * false, and this screen is not started.
         */
        fun start(context: Context) {
            if (UserManager.getInstance().isLoggedIn) {
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(context, UserInfoCollectActivity::class.java, arrayOf())
            } else {
                LoginIndexActivity.start(context, false)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_user_collect_info

    override fun init() {
        topBar.setTitle("个人信息收集清单")
        val backButton = topBar.addLeftBackImageButton()
        backButton.setOnClickListener(TopBtnClick(backButton))
        bindClickListeners()
    }

    // Each row has its own listener class that differs from the others only in the code passed to
    // `PrivacyActivity`.
    private fun bindClickListeners() {
        tvUserInfo.setOnClickListener(UserInfoClick(tvUserInfo))
        tvUserIdCardInfo.setOnClickListener(UserIdCardClick(tvUserIdCardInfo))
        tvUserServiceInfo.setOnClickListener(UserServiceClick(tvUserServiceInfo))
        tvUserDevice.setOnClickListener(UserDeviceClick(tvUserDevice))
    }


    // Finishes the screen when the back button is tapped. Like the row listeners, it ignores a
    // click that comes within `interval` ms of the last one recorded on `target`. For example,
    // with the default 200, a last click at 1000 ms and a new one at 1150 gives 150, so it is
    // dropped; a click at 1201 gives 201 and goes through.
    private inner class TopBtnClick(private val target: View, private val interval: Long = 200) : View.OnClickListener {
        override fun onClick(v: View?) {
            val nowTime = System.currentTimeMillis()
            // `Checkable` views skip the time check, so every click on them is handled.
            if ((nowTime - target.getLastClickTime()) > interval || target is Checkable) {
                // The time is saved before acting, so a rapid second tap measures from this click.
                target.setLastClickTime(nowTime)
                (target as QMUIAlphaImageButton).apply {
                    finish()
                }
            }
        }
    }

    // Opens `PrivacyActivity` with code 4 for the first row.
    private inner class UserInfoClick(private val target: View, private val interval: Long = 200) : View.OnClickListener {
        override fun onClick(v: View?) {
            val nowTime = System.currentTimeMillis()
            if ((nowTime - target.getLastClickTime()) > interval || target is Checkable) {
                target.setLastClickTime(nowTime)
                (target as TextView).apply {
                    PrivacyActivity.start(this@UserInfoCollectActivity, 4)
                }
            }
        }
    }

    // Opens `PrivacyActivity` with code 5.
    private inner class UserIdCardClick(private val target: View, private val interval: Long = 200) : View.OnClickListener {
        override fun onClick(v: View?) {
            val nowTime = System.currentTimeMillis()
            if ((nowTime - target.getLastClickTime()) > interval || target is Checkable) {
                target.setLastClickTime(nowTime)
                (target as TextView).apply {
                    PrivacyActivity.start(this@UserInfoCollectActivity, 5)
                }
            }
        }
    }

    // Opens `PrivacyActivity` with code 6.
    private inner class UserServiceClick(private val target: View, private val interval: Long = 200) : View.OnClickListener {
        override fun onClick(v: View?) {
            val nowTime = System.currentTimeMillis()
            if ((nowTime - target.getLastClickTime()) > interval || target is Checkable) {
                target.setLastClickTime(nowTime)
                (target as TextView).apply {
                    PrivacyActivity.start(this@UserInfoCollectActivity, 6)
                }
            }
        }
    }

    // Opens `PrivacyActivity` with code 7.
    private inner class UserDeviceClick(private val target: View, private val interval: Long = 200) : View.OnClickListener {
        override fun onClick(v: View?) {
            val nowTime = System.currentTimeMillis()
            if ((nowTime - target.getLastClickTime()) > interval || target is Checkable) {
                target.setLastClickTime(nowTime)
                (target as TextView).apply {
                    PrivacyActivity.start(this@UserInfoCollectActivity, 7)
                }
            }
        }
    }
}
