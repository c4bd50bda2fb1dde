package com.obdenex.record.diy.util

import com.obdenex.record.diy.App
import com.obdenex.record.diy.R
import com.obdenex.record.diy.entity.AppUpdateModel
import com.obdenex.record.diy.entity.AppUpdateResp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import rxhttp.wrapper.param.o
import update.UpdateAppUtils
import update.i

/**
 * app 安装包是否更新及更新接口
 */
object AppUpdateChecker {

    private fun onUpdateResponse(event: (Int)->Unit, resp: AppUpdateResp) {
        event.invoke(resp.code)
        if (resp.code == 200) {
            val updateVersionModel = resp.obj
            showUpdateDialog(updateVersionModel)
        }
    }

    private fun showUpdateDialog(updateVersionModel: AppUpdateModel) {
        val updateConfig = i.b()
        updateConfig.p(
            updateVersionModel.isRenew == 1
        )
        updateConfig.o(true)
        val updateAppUtils = UpdateAppUtils.c()
        updateAppUtils.a(updateVersionModel.apkUrl)
        updateAppUtils.m("版本更新")
        updateAppUtils.k(updateConfig)
        updateAppUtils.l("更新版本：${updateVersionModel.versionName}\n" + updateVersionModel.renewContent)
        updateAppUtils.j()
    }

    fun checkAppUpdate(event: (Int) -> Unit) {
        val params = o.s("api/appIsRenew")
        params.w("appid", "YOUR_APP_ID")
        params.w("versionCode", 282)
        params.w("channel", App.getInstance().getString(R.string.app_channel))
        params.c(AppUpdateResp::class.java)
            .d(AndroidSchedulers.mainThread())
            .g { resp -> onUpdateResponse(event, resp) }
    }
}
