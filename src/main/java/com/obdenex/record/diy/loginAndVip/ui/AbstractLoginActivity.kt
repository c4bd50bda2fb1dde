/*
 * Base screen for account login. Subclasses supply the top bar, call setupViews while the activity
 * is being created and setupPolicyViews for the consent row, and then call loginWithPassword,
 * registerUser or startWechatLogin. The WeChat path runs authorize, then token exchange, then
 * user-info fetch, then registerUser, and a registration the server answers with code 1 falls back
 * to loginWithPassword. A successful login or registration calls onLoginSuccess and saves the
 * returned user through UserManager. It may then open the VIP center when the screen was opened to
 * buy, and it finishes with RESULT_OK. Failures dismiss the loading dialog and show a tip under
 * the top bar.
 */
package com.obdenex.record.diy.loginAndVip.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.Checkable
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.rxjava.rxlife.RxLife
import com.obdenex.record.diy.App
import com.obdenex.record.diy.activity.PrivacyActivity
import com.obdenex.record.diy.base.BaseActivity
import com.obdenex.record.diy.common.DigestUtil
import com.obdenex.record.diy.common.UserManager
import com.obdenex.record.diy.common.WechatAuth
import com.obdenex.record.diy.loginAndVip.model.ApiModel
import com.obdenex.record.diy.loginAndVip.wechatpay.WechatLoginModel
import com.obdenex.record.diy.loginAndVip.wechatpay.WechatUserInfo
import com.obdenex.record.diy.util.getLastClickTime
import com.obdenex.record.diy.util.setLastClickTime
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.obdenex.record.diy.R
import rxhttp.wrapper.param.RxHttp

@SuppressLint("SetTextI18n")
abstract class AbstractLoginActivity : BaseActivity() {

    /**
     * This is true when the launching intent carried isBuy=true. It is read once in setupViews,
     * and after a successful login it sends a user who is not VIP on to VipCenterActivity.
     */
    protected var buyFlag = false
        private set
    /**
     * Launcher for another login screen; a RESULT_OK from it is passed on as this screen's result
     * before finishing. It is assigned in setupViews, so using it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mOtherLogin: ActivityResultLauncher<Intent>

    /**
     * Its back button is wired in setupViews, and every error tip in this class is anchored to it.
     */
    protected abstract fun getTopBar(): QMUITopBarLayout

    /** The consent row and the two agreement links that the login layouts share. */
    protected fun setupPolicyViews() {
        val agree = findViewById<ImageView>(R.id.login_policy_agree)
        // Consent is kept only as the checkbox view's selected flag, which startWechatLogin reads.
        // Each tap on the row flips the flag and swaps the icon to match.
        findViewById<View>(R.id.login_policy).setOnClickListener {
            agree.isSelected = !agree.isSelected
            agree.setImageResource(if (agree.isSelected) R.mipmap.login_checkbox_sel else R.mipmap.login_checkbox_nor)
        }
        findViewById<View>(R.id.login_privacy_policy).setOnClickListener { PrivacyActivity.start(this, 0) }
        findViewById<View>(R.id.login_user_agreement).setOnClickListener { PrivacyActivity.start(this, 1) }
    }

    protected fun setupViews() {
        val view = getTopBar().addLeftBackImageButton()
        // The back button closes the screen through ThrottleClickListener with a 200 ms window.
        view.setOnClickListener(ThrottleClickListener(view, 200L, this))
        getTopBar().setBackgroundAlpha(0)
        buyFlag = intent.getBooleanExtra("isBuy", buyFlag)
        // With an empty WeChat app id the WeChat button is hidden. Otherwise the app id is
        // registered with the WeChat SDK before startWechatLogin uses it.
        if ("YOUR_WECHAT_APP_ID".isEmpty()) {
            findViewById<View>(com.obdenex.record.diy.R.id.wechatLogin).visibility = View.GONE
        } else {
            WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).registerApp("YOUR_WECHAT_APP_ID")
        }
        // registerForActivityResult must run before the activity reaches STARTED, so setupViews
        // has to be called during creation, not later from a click handler.
        mOtherLogin =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
    }

    protected fun loginWithPassword(
        name: String,
        password: String,
        loginType: String
    ) {
        // Only the uppercase MD5 hex of the password is sent, and that same hash is what gets
        // stored on the saved user.
        val password = DigestUtil.md5Upper(password)
        // RxLife.to(this) ties the subscription to this activity's lifecycle.
        RxHttp.postForm("api/doLoginOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", name)
            .add("pwd", password)
            .add("loginType", loginType)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.to(this))
            .subscribe(
                { result ->
                    dismissLoadingDialog()
                    // Only code 200 counts as success. Any other code shows the server's msg, or a
                    // generic network-error tip when msg is empty.
                    if (result.code == 200) {
                        // onLoginSuccess runs before saveUser, so subclass code there cannot
                        // expect UserManager to hold the new user yet.
                        onLoginSuccess()
                        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                        val user = result.obj
                        user.password = password
                        UserManager.getInstance().saveUser(user)
                        // A screen opened to buy sends a user who is still not VIP after saving to
                        // the VIP center, and this screen still finishes with RESULT_OK.
                        if (buyFlag && !UserManager.getInstance().isVip) {
                            VipCenterActivity.start(mContext)
                        }
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        if (TextUtils.isEmpty(result.msg)) {
                            showErrorTip(getTopBar(), "网络异常，请重试！")
                        } else {
                            showErrorTip(getTopBar(), result.msg)
                        }
                    }
                },
                {
                    dismissLoadingDialog()
                    showErrorTip(getTopBar(), "登录失败")
                }
            )
    }

    /**
     * Takes the same form fields as loginWithPassword plus nickName. The WeChat flow calls it with
     * the openid as both username and password, so a WeChat user who already has an account goes
     * through the code 1 branch.
     */
    protected fun registerUser(
        nickName: String,
        username: String,
        password: String,
        loginType: String
    ) {
        val encryptedPassword = DigestUtil.md5Upper(password)
        RxHttp.postForm("api/doRegisterOnNew")
            .add("appid", "YOUR_APP_ID")
            .add("username", username)
            .add("pwd", encryptedPassword)
            .add("loginType", loginType)
            .add("nickName", nickName)
            .add("appname", getString(R.string.app_name))
            .add("packageName", App.getInstance().packageName)
            .asClass(ApiModel::class.java)
            .to(RxLife.to(this))
            .subscribe(
                { result ->
                    if (result.code == 200) {
                        // The loading dialog is dismissed per branch here, because the code 1
                        // branch leaves it showing while the follow-up login runs.
                        dismissLoadingDialog()
                        onLoginSuccess()
                        Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show()
                        val user = result.obj
                        // The stored password is the hash. The code 1 branch hands
                        // loginWithPassword the raw password, because that method hashes it
                        // itself.
                        user.password = encryptedPassword
                        UserManager.getInstance().saveUser(user)
                        if (buyFlag && !UserManager.getInstance().isVip) {
                            VipCenterActivity.start(mContext)
                        }
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else if (result.code == 1) {
                        // Fall back to logging in with the same credentials
                        loginWithPassword(username, password, loginType)
                    } else {
                        dismissLoadingDialog()
                        if (TextUtils.isEmpty(result.msg)) {
                            showErrorTip(getTopBar(), "网络异常，请重试！")
                        } else {
                            showErrorTip(getTopBar(), result.msg)
                        }
                    }
                },
                {
                    dismissLoadingDialog()
                    showErrorTip(getTopBar(), "网络异常，请重试！")
                }
            )
    }

    /**
     * Nothing is sent to WeChat unless the consent checkbox is selected. A successful
     * authorization passes the one-time code to requestWechatToken, while error and cancel only
     * show a tip.
     */
    protected fun startWechatLogin() {
        val ivPrivate = findViewById<ImageView>(com.obdenex.record.diy.R.id.login_policy_agree)
        if (!ivPrivate.isSelected) {
            showErrorTip(getTopBar(), "请阅读并同意隐私政策和用户协议")
            return
        }
        // Auth is initialised on every call with the same app id that setupViews registered.
        WechatAuth.init(this, "YOUR_WECHAT_APP_ID")
        WechatAuth.getInstance().login(object : WechatAuth.AuthCallback {
            override fun onSuccess(code: String) {
                requestWechatToken(code)
            }

            override fun onError() {
                showErrorTip(getTopBar(), "登录失败")
            }

            override fun onCancel() {
                showErrorTip(getTopBar(), "用户取消")
            }
        })
    }

    private fun requestWechatToken(code: String) {
        // The loading dialog opened here stays up through the token exchange, the user-info fetch
        // and registration, and each failing step dismisses it.
        showLoadingWithMessage("正在登录")
        // WeChat OAuth exchange of the one-time code for an access token and openid, which are
        // passed straight on to fetchWechatUserInfo.
        val url = String.format(
            "https://api.weixin.qq.com/sns/oauth2/access_token?appid=%s&secret=%s&code=%s&grant_type=authorization_code",
            "YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET",
            code
        )
        RxHttp.get(url)
            .asClass(WechatLoginModel::class.java)
            .to(RxLife.to(this))
            .subscribe(
                { result ->
                    val openId = result.openid
                    val token = result.access_token
                    fetchWechatUserInfo(openId, token)
                },
                {
                    dismissLoadingDialog()
                    showErrorTip(getTopBar(), "登录失败，请重试")
                }
            )
    }

    private fun fetchWechatUserInfo(openId: String, token: String) {
        val url = String.format(
            "https://api.weixin.qq.com/sns/userinfo?access_token=%s&openid=%s&lang=zh_CN",
            token,
            openId
        )
        RxHttp.get(url)
            .asClass(WechatUserInfo::class.java)
            .to(RxLife.to(this))
            .subscribe(
                { result ->
                    if (result.errcode.isNullOrEmpty()) {
                        registerUser(result.nickname, result.openid, result.openid, "2")
                    } else {
                        dismissLoadingDialog()
                        showErrorTip(getTopBar(), "登录失败，请重试")
                    }
                },
                {
                    dismissLoadingDialog()
                    showErrorTip(getTopBar(), "登录失败，请重试")
                }
            )
    }

    protected abstract fun onLoginSuccess()

    override fun isStatusBarEnabled(): Boolean = true

    /**
     * Finishes the activity when more than interval ms have passed since the click time stored on
     * target, then records the new time. With interval 200 and a last click at 1000, a click at
     * 1150 is ignored (150 ≤ 200) and a click at 1250 finishes the screen.
     */
    class ThrottleClickListener(
        private val target: View,
        private val interval: Long,
        private val activity: AbstractLoginActivity
    ) : View.OnClickListener {

        override fun onClick(v: View) {
            val currentTime = System.currentTimeMillis()
            val lastClickTime = target.getLastClickTime()
            if (currentTime - lastClickTime > interval || target is Checkable) {
                target.setLastClickTime(currentTime)
                activity.finish()
            }
        }
    }
}
