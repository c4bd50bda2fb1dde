package com.obdenex.record.diy.loginAndVip.ui

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.Checkable
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.obdenex.record.diy.R
import com.obdenex.record.diy.activity.AboutUsActivity
import com.obdenex.record.diy.activity.PrivacyActivity
import com.obdenex.record.diy.activity.UserInfoCollectActivity
import com.obdenex.record.diy.ad.AdSdkHelper
import com.obdenex.record.diy.ad.BannerAdActivity
import com.obdenex.record.diy.b.BadgeMenuAdapter
import com.obdenex.record.diy.f.ChatHelper
import com.obdenex.record.diy.loginAndVip.model.UserEvent
import com.obdenex.record.diy.common.QuickLoginManager
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.util.lastClickTime
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity

/**
 * Profile screen with the user header, the VIP entry and a badge menu. It refreshes on UserEvent
 * and polls the unread chat count.
 */
class MineActivity : BannerAdActivity() {
    private lateinit var mineAdapter: BadgeMenuAdapter
    /**
     * Set to true only after the chat is opened from the menu. Until then the polling loop keeps
     * running but fetches nothing.
     */
    private var needsRefresh = false

    private fun openUserOrLogin() {
        if (UserManager.getInstance().isLoggedIn) {
            startActivity<UserActivity>()
        } else {
            LoginIndexActivity.start(this, false)
        }
    }

    private fun openVipOrLogin() {
        if (UserManager.getInstance().isLoggedIn) {
            VipCenterActivity.start(context)
        } else {
            LoginIndexActivity.start(this, true)
        }
    }

    /**
     * Used by both the logged-out and the non-VIP branches, so both show the same purchase
     * prompts.
     */
    private fun resetVipLabels() {
        findViewById<TextView>(R.id.ivVip).text = "开通会员"
        findViewById<TextView>(R.id.tvVipTitle).text = "开通会员"
        findViewById<TextView>(R.id.tvVipDesc).text = "尊享超多专项特权"
    }

    private fun refreshUserInfo() {
        if (UserManager.getInstance().isLoggedIn) {
            val user = UserManager.getInstance().user
            findViewById<QMUIRadiusImageView2>(R.id.ivHead).setImageResource(R.mipmap.ic_launcher)
            // loginType "1" shows username. Any other value, including null, shows nickName.
            if ("1" == user.loginType) {
                findViewById<TextView>(R.id.tvPersonal).text = user.username
            } else {
                findViewById<TextView>(R.id.tvPersonal).text = user.nickName
            }
            if (UserManager.getInstance().isVip) {
                findViewById<TextView>(R.id.tvDesc).text = UserManager.getInstance().vipTypeName
                findViewById<TextView>(R.id.tvVipDesc).text = UserManager.getInstance().vipExpireText
                findViewById<TextView>(R.id.ivVip).text = "会员中心"
            } else {
                resetVipLabels()
                findViewById<TextView>(R.id.tvDesc).text = "开通会员，尊享特权"
            }
        } else {
            findViewById<QMUIRadiusImageView2>(R.id.ivHead)
                .setImageResource(R.mipmap.login_head_default)
            findViewById<TextView>(R.id.tvPersonal).text = "点我登录"
            findViewById<TextView>(R.id.tvDesc).text = "点击登录，享受更多服务"
            resetVipLabels()
            // When logged out, each refresh posts another syncUserInfo 500 ms later, and every
            // UserEvent triggers a refresh.
            findViewById<TextView>(R.id.tvPersonal).postDelayed(
                { syncUserInfo() },
                500
            )
        }
    }

    /**
     * Runs on the main thread because it writes to views. It refreshes for any UserEvent, whatever
     * the event holds.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEventMessage(event: UserEvent) {
        refreshUserInfo()
    }

    // 每 3 秒循环刷新一次列表角标
    private val refreshHandler = object : Handler(Looper.getMainLooper()) {
        // Each message queues the next one, so a single scheduleRefresh starts a loop that
        // continues, whether or not needsRefresh is set, until the screen is destroyed.
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (needsRefresh) {
                // mineAdapter is lateinit. Without this check, reading it before init assigns it
                // would throw.
                if (this@MineActivity::mineAdapter.isInitialized) {
                    ChatHelper.getInstance().getUnreadCount { unreadCount ->
                        refreshItem(
                            this@MineActivity,
                            unreadCount
                        )
                    }
                }
            }
            scheduleRefresh()
        }

        fun scheduleRefresh(): Boolean {
            // 0x102 is the only message code sent, and it fires after 3000 ms. Returns false if
            // the message could not be queued.
            return sendEmptyMessageDelayed(0x102, 3000)
        }

        private fun refreshItem(mineActivity: MineActivity, unreadCount: Int) {
            mineActivity.mineAdapter.setBadgeCount(unreadCount)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.login_mine
    }


    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar).setTitle("我的")

        // 200ms 内的重复点击不响应
        val backButton = findViewById<QMUITopBarLayout>(R.id.topBar).addLeftBackImageButton()
        backButton.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // A tap counts only if more than 200 ms have passed since the last accepted tap on the
            // same view. Checkable views always pass.
            if (currentTimeMillis - backButton.lastClickTime > 200L || backButton is Checkable) {
                backButton.lastClickTime = currentTimeMillis
                finish()
            }
        }


        refreshUserInfo()
        val viewUserInfo = findViewById<ConstraintLayout>(R.id.viewUserInfo)
        viewUserInfo.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - viewUserInfo.lastClickTime > 200L || viewUserInfo is Checkable) {
                viewUserInfo.lastClickTime = currentTimeMillis
                openUserOrLogin()
            }
        }
        val ivVip = findViewById<TextView>(R.id.ivVip)
        ivVip.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - ivVip.lastClickTime > 200L || ivVip is Checkable) {
                ivVip.lastClickTime = currentTimeMillis
                openVipOrLogin()
            }
        }


        // Rows are keyed by icon resources, and the click handler below switches on the same values.
        val menuItems: MutableList<Int> = ArrayList()
        menuItems.add(R.mipmap.menu_user)
        menuItems.add(R.mipmap.menu_about)
        menuItems.add(R.mipmap.menu_chat)
        menuItems.add(R.mipmap.menu_privacy)
        menuItems.add(R.mipmap.menu_permission_privacy)
        menuItems.add(R.mipmap.menu_permission_list)
        menuItems.add(R.mipmap.menu_user_terms)

        // The ad row is added only for restricted channels. Its id reflects the current ad
        // setting, so the row matches the state when the screen opens.
        if (AdSdkHelper.isRestrictedChannel()) {
            if (AdSdkHelper.isAdOpen()) {
                menuItems.add(R.mipmap.menu_advertise)
            } else {
                menuItems.add(R.mipmap.menu_advertise_off)
            }

        }

        mineAdapter = BadgeMenuAdapter(menuItems)
        mineAdapter.setOnItemClickListener { _, _, position ->
            val id = mineAdapter.getItem(position)
            when (id) {
                R.mipmap.menu_user -> openUserOrLogin()
                R.mipmap.menu_about -> startActivity<AboutUsActivity>()
                R.mipmap.menu_privacy -> PrivacyActivity.start(context, 0)
                R.mipmap.menu_permission_privacy -> PrivacyActivity.start(context, 3)
                R.mipmap.menu_permission_list -> UserInfoCollectActivity.start(context)
                R.mipmap.menu_user_terms -> PrivacyActivity.start(context, 1)
                R.mipmap.menu_advertise_off, R.mipmap.menu_advertise -> {

                    // Flips the current setting. The row at position is passed to setData with the icon
                    // for the new state, and then setAdOpen stores that state.
                    if (AdSdkHelper.isAdOpen()) {
                        mineAdapter
                            .setData(
                                position, R.mipmap.menu_advertise_off
                            )
                        AdSdkHelper.setAdOpen(false)

                        Toast.makeText(
                            this@MineActivity,
                            "个性化推荐已关闭",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        mineAdapter
                            .setData(
                                position, R.mipmap.menu_advertise
                            )
                        AdSdkHelper.setAdOpen(true)

                        Toast.makeText(
                            this@MineActivity,
                            "个性化推荐已开启",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                R.mipmap.menu_chat -> {
                    if (UserManager.getInstance().isLoggedIn) {
                        ChatHelper.getInstance().startChat()
                        // From here on, every polling tick fetches the unread count, for the rest
                        // of this activity's life.
                        needsRefresh = true
                    } else {
                        LoginIndexActivity.start(context, false)
                    }
                }
            }
        }

        findViewById<RecyclerView>(R.id.recycler_mine).let {
            it.layoutManager =
                LinearLayoutManager(this)
            val itemAnimator = it.itemAnimator
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            it.adapter = mineAdapter
        }
        // Starts the 3 s loop only after mineAdapter has been assigned.
        refreshHandler.scheduleRefresh()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the 3 s loop with the screen.
        refreshHandler.removeCallbacksAndMessages(null)
    }

}

/**
 * Called only from the delayed post in refreshUserInfo's logged-out branch.
 */
private fun syncUserInfo() {
    QuickLoginManager.getInstance().prefetchMobileNumber()
}
