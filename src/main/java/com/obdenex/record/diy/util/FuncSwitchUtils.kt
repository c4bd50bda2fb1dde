/*
 * Gates features for non-VIP users, using a server switch config and per-feature use counts kept
 * in shared preferences. requestSwitchConfig loads the switch data into switchData and posts a
 * success event; until then isVipNeeded returns false. canUseFunc starts a server VIP check, then
 * allows VIP users, or non-VIP users when VIP is not required and the feature has no recorded use.
 * recordFuncUse adds to that count. checkUserVip brings local VIP state in line with the server
 * and may show one of two dialogs; the shared dialogShowing flag keeps a second one from opening.
 */
package com.obdenex.record.diy.util

import android.app.Dialog
import com.blankj.utilcode.util.ActivityUtils
import com.obdenex.record.diy.App
import com.obdenex.record.diy.R
import com.obdenex.record.diy.d.TipDialog
import com.obdenex.record.diy.entity.SwitchSetData
import com.obdenex.record.diy.entity.SwitchSetModel
import com.obdenex.record.diy.entity.event.EventBusBean
import com.obdenex.record.diy.entity.event.EventTagConfig
import com.obdenex.record.diy.loginAndVip.model.ApiModel
import com.obdenex.record.diy.loginAndVip.ui.VipCenterActivity
import com.obdenex.record.diy.common.UserManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import rxhttp.wrapper.param.RxHttp

/**
 * 功能开关工具类
 * 检测用户权限，依据开关后台配置，决定功能的开放权限
 */
object FuncSwitchUtils {

    /**
     * Set to true when a dialog opens and reset only by a dialog button or setDialogShowing; while
     * it is true, no further dialog is shown.
     */
    private var dialogShowing = false
    /**
     * Stays null until a config response with code 200 arrives.
     */
    private var switchData: SwitchSetData? = null

    @JvmStatic
    fun setDialogShowing(show: Boolean) {
        dialogShowing = show
    }

    /**
     * 统计功能使用，在功能每次使用前调
     * 用此方法，以统计使用次数
     */
    @JvmStatic
    fun recordFuncUse(funcName: String) {
        if (UserManager.getInstance().isVip()) {
            return
        }
        val sp = createConfigPrefs()
        // Uses are counted only while VIP is not required; when the switch requires VIP, the count
        // stays unchanged.
        if (!isVipNeeded()) {
            sp.putInt2(
                "FuncUseCount${funcName}",
                sp.getInt2("FuncUseCount${funcName}", 0) + 1
            )
        }
    }

    @JvmStatic
    fun canUseFunc(funcName: String):Boolean {
        // This check is asynchronous, so the isVip test below reads local state from before the
        // server answers.
        checkUserVip()
        if (UserManager.getInstance().isVip()) {
            return true
        }
        val useCount = createConfigPrefs()
            .getInt2("FuncUseCount${funcName}", 0)
        // Example: VIP not required and count 0 gives true; after one recordFuncUse the count is 1
        // and the result is false; if VIP is required the result is always false.
        return !isVipNeeded() && (useCount < 1)
    }

    @JvmStatic
    fun requestSwitchConfig() {
        val params = RxHttp.postForm("api/switch/getSwitchValueByParam")
        params.add("appid", "YOUR_APP_ID")
        params.add("channel", App.getInstance().getString(R.string.app_channel))
        params.add("versionCode", 282)
        params.add("userId", UserManager.getInstance().getUserId())
        params.add("packageName", "com.obdenex.record.diy")
        params.asClass(SwitchSetModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.code == 200) {
                    switchData = it.data
                    EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_SWITCH_SUCCESS))
                }
            }
    }

    private fun createConfigPrefs(): SpHelper = SpHelper(App.getInstance(), "FuncSwitchConfig")

    private fun isVipNeeded(): Boolean = switchData?.if_need_vip ?: false

    @JvmStatic
    fun checkUserVip() {
        val params = RxHttp.postForm("api/userIsVip")
        params.add("appid", "YOUR_APP_ID")
        params.add("userId", UserManager.getInstance().getUserId())
        params.asClass(ApiModel::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it.code == 200) {
                    val userModel = it.obj
                    // Server says not VIP while local says VIP, so downgrade and prompt; the
                    // opposite case stores the server user and shows a tip.
                    if (UserManager.getInstance().isVip() && userModel.isVip == 0) {
                        UserManager.getInstance().downgradeToNormal()
                        showVipExpireDialog()
                    } else if (UserManager.getInstance().isVip().not() && userModel.isVip == 1) {
                        UserManager.getInstance().updateUser(userModel)
                        showVipResultTips()
                    }
                } else if (it.code == -1) {
                    UserManager.getInstance().downgradeToNormal()
                }
            }
    }

    @JvmStatic
    fun showVipExpireDialog() {
        if (dialogShowing.not()) {
            dialogShowing = true
            val context = ActivityUtils.getTopActivity()
            // The button handler clears the flag before opening the VIP center, so later prompts
            // can show again.
            TipDialog(
                context,
                R.drawable.ic_launcher,
                "您的会员已失效，请重新开通",
                "开通会员"
            ) { _: Int, _: Dialog ->
                setDialogShowing(false)
                VipCenterActivity.start(context)
            }.show()
        }
    }

    @JvmStatic
    fun showVipResultTips() {
        if (dialogShowing.not()) {
            dialogShowing = true
            val context = ActivityUtils.getTopActivity()
            val vipResultTips = context.getString(R.string.text_vip_result_tips)
            TipDialog(
                context,
                R.drawable.ic_launcher,
                vipResultTips,
                "刷新结果"
            ) { _: Int, dialog: Dialog ->
                setDialogShowing(false)
                dialog.dismiss()
                EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_FINISH_VIP_ACT))
            }.show()
        }
    }

    /**
     * Returns 1 until the switch config has loaded.
     */
    fun getPayMethod(): Int = switchData?.payMethod ?: 1

    /**
     * Returns an empty string until the switch config has loaded.
     */
    fun getPayReferer(): String = switchData?.payReferer ?: ""

    fun getWxPayMethod(): Int = switchData?.wxPayMethod ?: 1
}
